/*
 * Turns Base64-encoded Opus packets into 16-bit PCM samples through a native Opus wrapper. config
 * creates the decoder on the wrapper at 16000 Hz, one channel, and keeps its handle. decodeTTSData
 * then decodes each packet with that same wrapper.
 */
package com.tencent.qcloudtts.RealtimeTTS.opus;

import android.util.Base64;
import android.util.Pair;

import com.gauss.opus.encode.Opus;
import com.tencent.utils.TLog;

public class QCloudOpusDecoder {
    private final static String TAG = "QCloudOpusDecoder";
    private Opus mOpusCodec;
    /**
     * Handle returned by createDecoder; it stays 0 until config runs.
     */
    private long mCodecReference = 0;

    public QCloudOpusDecoder() {
        mOpusCodec = new Opus();
    }

    public void config() {
        int pcmSampleRate = 16000;
        int opusChannels = 1;

        mCodecReference = mOpusCodec.createDecoder(pcmSampleRate, opusChannels);
        TLog.d(TAG, "pcmSampleRate: " + pcmSampleRate + ",opusChannels: " + opusChannels + ", opusBitRate" + 16000);
    }

    /**
     * Returns null for null input. Otherwise it pairs the constant 1 with the samples, which are
     * null when the packet is empty or decodes to nothing.
     */
    public Pair<Integer, short[]> decodeTTSData(int type, byte[] data) {
        if (data == null) {
            return null;
        }
        short[] decodeData = decodeOneByOne(this.mCodecReference, data);
        return new Pair<>(1, decodeData);
    }

    /**
     * Concatenates the two arrays, treating null as empty; for example {1,2} and {3} give {1,2,3}.
     * The result is always a new array, or null when both inputs are null.
     */
    private short[] appendShorts(short[] array1, short[] array2){
        if (array2 == null) {
            return array1 != null ? array1.clone() : null;
        }
        if (array1 == null) {
            return array2.clone();
        }

        short[] result = new short[array1.length + array2.length];
        System.arraycopy(array1, 0, result, 0, array1.length);
        System.arraycopy(array2, 0, result, array1.length, array2.length);

        return result.clone();
    }

    private short[] decodeOneByOne(long codecId, byte[] datas) {
        if (datas == null || datas.length == 0){
            return null;
        }
        byte[] decoded = Base64.decode(datas, 0);
        int length = decoded.length;
        short[] result = null;
        // Output capacity is 1920 * 3 / 2 = 2880 samples, and this length is passed to decode as
        // the limit.
        int iHaveNumShort = 1920 * 3 / 2;
        short[] decodedShort = new short[iHaveNumShort];
        // The return value is used as a sample count: only that many leading samples are copied
        // out, and zero or a negative value yields null.
        int parsedBytes = mOpusCodec.decode(decoded, length, decodedShort, decodedShort.length);
        if (parsedBytes >0) {
            short[] currentResult = new short[parsedBytes];
            System.arraycopy(decodedShort, 0, currentResult, 0, parsedBytes);
            result = appendShorts(result, currentResult);
        }
        return result;
    }
}
