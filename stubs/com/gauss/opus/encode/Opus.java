// Stand-in for the native Opus codec wrapper used by QCloudOpusDecoder (not the real library):
// hands on to the pure-Java Concentus decoder.
package com.gauss.opus.encode;

import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusException;

public class Opus {
    private OpusDecoder decoder;
    private int channels = 1;

    /** Returns a handle for the new decoder, or 0 when the rate or channel count is not valid. */
    public long createDecoder(int sampleRate, int channels) {
        try {
            decoder = new OpusDecoder(sampleRate, channels);
            this.channels = channels;
            return System.identityHashCode(decoder);
        } catch (OpusException e) {
            decoder = null;
            return 0;
        }
    }

    /** Decodes one packet into out; returns the samples per channel, or a negative error. */
    public int decode(byte[] in, int length, short[] out, int outLength) {
        if (decoder == null) {
            return -1;
        }
        try {
            return decoder.decode(in, 0, length, out, 0, outLength / channels, false);
        } catch (OpusException e) {
            return -1;
        }
    }
}
