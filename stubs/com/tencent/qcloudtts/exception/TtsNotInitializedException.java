// Stand-in for the cloud TTS SDK's exception (not the real SDK): thrown by
// LongTextTtsController.startTts before init.
package com.tencent.qcloudtts.exception;

public class TtsNotInitializedException extends Exception {
    public TtsNotInitializedException(String message) {
        super(message);
    }
}
