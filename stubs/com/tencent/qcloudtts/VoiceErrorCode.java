// Stand-in for the cloud TTS SDK's error codes (not the real SDK): the codes that
// QCloudMediaService raises.
package com.tencent.qcloudtts;

public enum VoiceErrorCode {
    TTS_ERROR_CODE_GENERATE_SIGN_FAIL(-101, "failed to sign the request"),
    TTS_ERROR_CODE_NETWORK_FAIL(-102, "network request failed"),
    TTS_ERROR_CODE_DECODE_FAIL(-103, "failed to read the response");

    private final int code;
    private final String message;

    VoiceErrorCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
