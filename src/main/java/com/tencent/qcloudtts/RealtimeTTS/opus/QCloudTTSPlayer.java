/*
 * Plays queued PCM chunks on a background thread. enqueue adds a chunk and starts a worker thread
 * when none is alive. The worker prepares a PcmPlayer at mPcmSampleRate (mono, 16-bit), takes
 * chunks in order and plays them until a chunk marked last arrives or the thread is interrupted.
 * forceStop interrupts the worker and empties the queue. Start, stop and end events reach the
 * callback on the main thread. The sample rate is read whenever a player is prepared, so it should
 * be set before enqueue.
 */
package com.tencent.qcloudtts.RealtimeTTS.opus;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import com.tencent.qcloudtts.RealtimeTTS.pcm.PcmPlayer;
import com.tencent.qcloudtts.callback.QCloudPlayerCallback;
import com.tencent.utils.TLog;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class QCloudTTSPlayer {
    private static final String TAG = "QCloudTTSPlayer";

    /**
     * Installed on each new play thread, so the RuntimeException thrown after repeated preparation
     * failures reaches it.
     */
    private Thread.UncaughtExceptionHandler mUncaughtExceptionHandler;
    /**
     * Shared by callers and the play thread. It is unbounded, so add does not block, while take
     * blocks until a chunk arrives.
     */
    BlockingQueue<PcmData> mPcmQueue = new LinkedBlockingQueue<>();
    /**
     * Volatile, so a thread calling enqueue sees a worker that forceStop cleared on another
     * thread.
     */
    private volatile Thread mPlayThread;
    int mPcmSampleRate;
    QCloudPlayerCallback qCloudTTSPlayerCallback;

    /**
     * One chunk of samples. When the last flag is set, the play loop ends after this chunk, even
     * if its samples are null.
     */
    public static class PcmData {
        private final short[] mPcm;
        private final boolean mIsLastOne;

        public PcmData(short[] mPcm, boolean mIsLastOne) {
            this.mPcm = mPcm;
            this.mIsLastOne = mIsLastOne;
        }

        short[] getPcm() {
            return mPcm;
        }

        boolean isLastOne() {
            return mIsLastOne;
        }
    }

    public QCloudTTSPlayer(){
    }

    public void setUncaughtExceptionHandler(Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this.mUncaughtExceptionHandler = uncaughtExceptionHandler;
    }

    public void setPcmSampleRate(int mPcmSampleRate) {
        this.mPcmSampleRate = mPcmSampleRate;
    }

    /**
     * The chunk is queued before the thread check, so a newly started worker finds it waiting.
     */
    public void enqueue(PcmData data) {
        mPcmQueue.add(data);
        // A thread is created while the field is null or its thread has ended. forceStop clears
        // the field, so the next enqueue starts a fresh thread.
        if (mPlayThread == null || !mPlayThread.isAlive()) {
            mPlayThread = new Thread(new Runnable() {
                // Owned only by this worker; null means no prepared player.
                PcmPlayer mPlayer;

                @Override
                public void run() {
                    TLog.d(TAG, QCloudTTSPlayer.getThreadLogPrefix() + "start");
                    long start = System.currentTimeMillis();
                    onPlayStart();
                    // Counts failed preparations for the life of this thread and is never reset.
                    // Failures 1 to 5 log and retry at once. The sixth (retry = 6 > 5) posts
                    // onPlayStop and throws, which ends the thread.
                    int retry = 0;
                    int count = 0;
                    while (!Thread.currentThread().isInterrupted()) {
                        if (!preparePlayerIfNeeded()) {
                            releasePlayer();
                            retry++;
                            if (retry > 5) {
                                onPlayStop();
                                releasePlayer();
                                throw new RuntimeException("prepare player fail too many times, abort.");
                            } else {
                                TLog.w(TAG, getThreadLogPrefix() + "prepare player fail, retry.");
                                continue;
                            }
                        }
                        PcmData pcm;
                        try {
                            // forceStop's interrupt wakes this blocking take with
                            // InterruptedException. The interrupt flag is set again so the check
                            // after the loop skips onPlayEnd.
                            pcm = mPcmQueue.take();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            e.printStackTrace();
                            TLog.d(TAG, getThreadLogPrefix() + "force stop");
                            break;
                        }
                        if (pcm == null) {
                            TLog.w(TAG, getThreadLogPrefix() + "mPcmQueue.take() == null, nothing to play");
                            continue;
                        }
                        try {
                            if (pcm.getPcm() != null) {
                                mPlayer.play(pcm.getPcm());
                                TLog.d(TAG, getThreadLogPrefix() + "play #" + count);
                            } else {
                                TLog.d(TAG, getThreadLogPrefix() + "play #" + count + " fail, pcm == null !!");
                            }
                            if (!pcm.isLastOne()) {
                                count++;
                                continue;
                            } else {
                                TLog.d(TAG, getThreadLogPrefix() + "finish all task, will stop");
                                break;
                            }
                        } catch (PcmPlayer.AudioTrackException e) {
                            onPlayStop();
                            e.printStackTrace();
                            releasePlayer();
                        }
                    }

                    // onPlayEnd fires only when the loop left through the last chunk. Leaving
                    // through an interrupt keeps the flag set, so it is skipped.
                    if (qCloudTTSPlayerCallback != null && !Thread.currentThread().isInterrupted()) {
                        onPlayEnd();
                    }

                    // Runs on every normal exit. It does nothing if the player was already
                    // dropped.
                    releasePlayer();

                    long end = System.currentTimeMillis();
                    long duration = end - start;
                    TLog.d(TAG, getThreadLogPrefix() + "stop, ran " + duration + " ms");
                }

                boolean preparePlayerIfNeeded() {
                    if (mPlayer == null) {
                        mPlayer = new PcmPlayer();
                        {
                            try {
                                mPlayer.prepare(AudioManager.STREAM_MUSIC, mPcmSampleRate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
                            } catch (PcmPlayer.AudioTrackException e) {
                                e.printStackTrace();
                                releasePlayer();
                            }
                        }
                    }
                    return mPlayer != null;
                }

                void releasePlayer() {
                    if (mPlayer != null) {
                        mPlayer.release();
                        mPlayer = null;
                    }
                }
            });
            mPlayThread.setPriority(Thread.NORM_PRIORITY - 1);
            mPlayThread.setName("QCloudTTSPlayer.mPlayThread");
            if (mUncaughtExceptionHandler != null) {
                mPlayThread.setUncaughtExceptionHandler(mUncaughtExceptionHandler);
            }
            mPlayThread.start();
        }
    }

    /**
     * Builds "name#id: ", for example "QCloudTTSPlayer.mPlayThread#42: ".
     */
    static String getThreadLogPrefix() {
        Thread currentThread = Thread.currentThread();
        return currentThread.getName() + "#" + currentThread.getId() + ": ";
    }

    /**
     * Interrupts and detaches the worker, so the next enqueue starts a new one. The queue is
     * cleared even when there is no worker, so pending chunks are dropped. onPlayStop is posted
     * only when a worker was stopped and notifyStop is true.
     */
    public void forceStop(boolean notifyStop) {
        if (mPlayThread != null && !mPlayThread.isInterrupted()) {
            mPlayThread.interrupt();
            mPlayThread = null;
            if (notifyStop) {
                onPlayStop();
            }
        }
        mPcmQueue.clear();
    }

    public void setqCloudTTSPlayerCallback(QCloudPlayerCallback qCloudTTSPlayerCallback) {
        this.qCloudTTSPlayerCallback = qCloudTTSPlayerCallback;
    }

    /**
     * Each event posts through a new Handler on the main looper, so the callback runs later on the
     * main thread rather than on the play thread.
     */
    final void onPlayStart() {
        if (qCloudTTSPlayerCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    qCloudTTSPlayerCallback.onTTSPlayStart();
                }
            });
        }
    }

    /**
     * Posted when playback stops early: on forceStop, on a write failure, or when preparation
     * keeps failing.
     */
    final void onPlayStop() {
        if (qCloudTTSPlayerCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    qCloudTTSPlayerCallback.onTTSPlayStop();
                }
            });
        }
    }

    /**
     * Posted only when the worker has played the chunk marked last.
     */
    final void onPlayEnd() {
        if (qCloudTTSPlayerCallback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    qCloudTTSPlayerCallback.onTTSPlayEnd();
                }
            });
        }
    }
}
