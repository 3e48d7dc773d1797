// Stand-in for the cloud TTS SDK's request error (not the real SDK): an error code and its
// message.
package com.tencent.qcloudtts.exception;

import com.tencent.qcloudtts.VoiceErrorCode;

public class TtsException extends Exception {
    private final String errorCode;

    public TtsException(VoiceErrorCode code) {
        this(String.valueOf(code.getCode()), code.getMessage());
    }

    public TtsException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    @Override
    public String toString() {
        return "TtsException{code=" + errorCode + ", message=" + getMessage() + "}";
    }
}
