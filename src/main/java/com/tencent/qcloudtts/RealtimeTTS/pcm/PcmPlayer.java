package com.tencent.qcloudtts.RealtimeTTS.pcm;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Log;

/**
 * Wraps a streaming AudioTrack. Call prepare() once, then play() any number of times, then
 * release(). mIsPlayStarted gates every call.
 */
public class PcmPlayer {

    private static final String TAG = "PcmPlayer";

    // indicate the player's state
    private volatile boolean mIsPlayStarted = false;

    // audio playback attributes
    private static final int DEFAULT_SAMPLE_RATE =  16000;
    /**
     * Default is stereo. QCloudTTSPlayer passes mono explicitly.
     */
    private static final int DEFAULT_CHANNEL_CONFIG = AudioFormat.CHANNEL_OUT_STEREO;
    private static final int DEFAULT_AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int DEFAULT_PLAY_MODE = AudioTrack.MODE_STREAM;
    private static final int DEFAULT_STREAM_TYPE = AudioManager.STREAM_MUSIC;

    /**
     * Thrown when the audio track fails to initialize or to write audio data
     *
     */
    public static class AudioTrackException extends Exception {

        AudioTrackException(String msg) {
            super(msg);
        }

        AudioTrackException(String msg, Throwable e) {
            super(msg, e);
        }

    }

    /**
     * Buffer size(bytes) for playing.
     * Had computed the buffer size in {@link #prepare(int, int, int, int)} method, according to the params passed to the method.
     */
    private int mBufferSizeInBytes;

    /**
     * Buffer size(shorts) for playing.
     * Had computed the buffer size in {@link #prepare(int, int, int, int)} method, according to the params passed to the method.
     */
    private int mBufferSizeInShorts;

    /**
     * the AudioTrack to playback audio
     */
    private AudioTrack mAudioTrack;

    /**
     * Prepare the audio player
     *
     * @throws AudioTrackException
     *      Thrown when the player is not available
     */
    public void prepare() throws AudioTrackException {
        prepare(DEFAULT_STREAM_TYPE, DEFAULT_SAMPLE_RATE, DEFAULT_CHANNEL_CONFIG, DEFAULT_AUDIO_FORMAT);
    }

    /**
     * Prepare the audio player
     * @param streamType
     *      see {@link AudioTrack#AudioTrack(int, int, int, int, int, int)}
     * @param sampleRateInHz
     *      see {@link AudioTrack#AudioTrack(int, int, int, int, int, int)}
     * @param channelConfig
     *      see {@link AudioTrack#AudioTrack(int, int, int, int, int, int)}
     * @param audioFormat
     *      see {@link AudioTrack#AudioTrack(int, int, int, int, int, int)}
     * @throws AudioTrackException
     *      Thrown when the player is not available
     */
    public void prepare(int streamType, int sampleRateInHz,
                        int channelConfig, int audioFormat) throws AudioTrackException {
        // While prepared, a second prepare is ignored. The existing track keeps its old
        // parameters.
        if (mIsPlayStarted) {
            Log.w(TAG, "Player already started !");
            return;
        }

        // getMinBufferSize signals failure with negative codes, checked below, instead of
        // throwing.
        mBufferSizeInBytes =  AudioTrack.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);

        if (mBufferSizeInBytes == AudioTrack.ERROR_BAD_VALUE) {
            throw new AudioTrackException("AudioTrack.getMinBufferSize fail, AudioTrack.ERROR_BAD_VALUE");
        }

        if (mBufferSizeInBytes == AudioTrack.ERROR) {
            throw new AudioTrackException("AudioTrack.getMinBufferSize fail, AudioTrack.ERROR");
        }

        // Each 'short' value will occupies 2 bytes in buffer, so buffer size in shorts is half the size in bytes
        mBufferSizeInShorts = mBufferSizeInBytes / 2;

        Log.i(TAG, "getMinBufferSize = " + mBufferSizeInBytes + " bytes !");
        Log.i(TAG, "getMinBufferSize = " + mBufferSizeInShorts + " shorts !");

        try {
            // The minimum buffer size is also the largest chunk play() writes per call.
            mAudioTrack = new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat,
                    mBufferSizeInBytes, DEFAULT_PLAY_MODE);

        } catch (IllegalArgumentException e) {
            throw new AudioTrackException("new AudioTrack() fail", e);
        }

        // The constructor can return without throwing yet leave the track unusable, so the state
        // must be checked.
        if (mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED) {
            throw new AudioTrackException("AudioTrack initialize fail !, mAudioTrack.getState() == AudioTrack.STATE_UNINITIALIZED");
        }

        // Set only after every step succeeds, so release() skips a failed prepare.
        mIsPlayStarted = true;

        Log.i(TAG, "prepare audio player success !");

    }

    /**
     * Release the player
     */
    public void release() {
        // Returns immediately when not prepared, so a second release does nothing.
        if (!mIsPlayStarted) {
            // not prepared
            return;
        }

        // Cleared first so a play() loop on another thread stops after its current write.
        mIsPlayStarted = false;

        // pause() plus flush() drops audio still queued in the track instead of letting it drain.
        if (mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            try {
                mAudioTrack.pause();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            mAudioTrack.flush();
        }

        mAudioTrack.release();
        Log.i(TAG, "Stop audio player success !");

    }

    /**
     * Play the PCM audio data in byte array
     * @param data
     *      The PCM audio data in byte array format
     * @throws AudioTrackException
     *      Thrown when writing to the audio track fails
     */
    public void play(byte[] data) throws AudioTrackException {
        if (!mIsPlayStarted) {
            Log.e(TAG, "Player not started !");
            // Player not started
            return;
        }

        int offset = 0;  // The offset in bytes
        int streamSizeInBytes = data.length;  // The streamSize in bytes
        int writeBytes = 0;

        int remainedBytes = 0;
        // Writes in chunks of at most mBufferSizeInBytes. For example, 5000 bytes with a 1920-byte
        // buffer go as 1920, 1920, then 1160.
        while (mIsPlayStarted) {
            remainedBytes = streamSizeInBytes - offset;
            if (remainedBytes > mBufferSizeInBytes) {
                writeBytes = mBufferSizeInBytes;
            } else {
                writeBytes = remainedBytes;
            }

            // Play the current block of audio frame bytes
            // blocking write
            int ret = mAudioTrack.write(data, offset, writeBytes);

            if (ret < 0) {

                if (ret == AudioTrack.ERROR) {
                    throw new AudioTrackException("AudioTrack.ERROR");
                }

                if (ret == AudioTrack.ERROR_BAD_VALUE) {
                    throw new AudioTrackException("AudioTrack.ERROR_BAD_VALUE");
                }

                if (ret == AudioTrack.ERROR_INVALID_OPERATION) {
                    throw new AudioTrackException("AudioTrack.ERROR_INVALID_OPERATION");
                }

                throw new AudioTrackException("Unknown AudioTrack write Error Code: " + ret);

            }

            // Playback starts or resumes only after data is queued in the track.
            if (ret > 0) {
                mAudioTrack.play();
            }

            // ret can be smaller than requested, so the offset advances by ret. Empty data does
            // one zero-length write, then exits here.
            offset += ret;
            if (offset == streamSizeInBytes) {
                break;
            }

        }

    }

    /**
     * Play the PCM audio data in short array
     *
     * @param audioData
     *      The PCM audio data
     * @throws AudioTrackException
     *      Thrown when writing to the audio track fails
     */
    public void play(short[] audioData) throws AudioTrackException {
        if (!mIsPlayStarted) {
            Log.e(TAG, "Player not started !");
            // Player not started
            return;
        }

        // Offsets and sizes here count shorts. Each short is 2 bytes in the track, matching
        // mBufferSizeInShorts.
        int offset = 0;  // The offset in shorts
        int streamSizeInShorts = audioData.length;  // The streamSize in shorts
        int writeShorts = 0;

        int remainedShorts = 0;
        // Same chunking as the byte version. A null array throws NullPointerException before this
        // loop.
        while (mIsPlayStarted) {
            remainedShorts = streamSizeInShorts - offset;
            if (remainedShorts > mBufferSizeInShorts) {
                writeShorts = mBufferSizeInShorts;
            } else {
                writeShorts = remainedShorts;
            }

            // Play the current block of audio frame shorts
            // blocking write
            int ret = mAudioTrack.write(audioData, offset, writeShorts);

            if (ret < 0) {

                if (ret == AudioTrack.ERROR) {
                    throw new AudioTrackException("AudioTrack.ERROR");
                }

                if (ret == AudioTrack.ERROR_BAD_VALUE) {
                    throw new AudioTrackException("AudioTrack.ERROR_BAD_VALUE");
                }

                if (ret == AudioTrack.ERROR_INVALID_OPERATION) {
                    throw new AudioTrackException("AudioTrack.ERROR_INVALID_OPERATION");
                }

                throw new AudioTrackException("Unknown AudioTrack write Error Code: " + ret);

            }

            if (ret > 0) {
                mAudioTrack.play();
            }

            offset += ret;
            if (offset == streamSizeInShorts) {
                break;
            }

        }
    }

}
