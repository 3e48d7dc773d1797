// Stand-in for the cloud TTS SDK's synthesis result (not the real SDK): success or the
// server's error, and the Base64 audio of one line.
package com.tencent.qcloudtts.LongTextTTS;

import android.util.Base64;

import java.nio.ByteBuffer;

public class TtsAudio {
    private boolean success;
    private String errCode;
    private String errMsg;
    private String audio;
    private String requestId;
    private String sessionId;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrCode() {
        return errCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /** The decoded audio bytes; empty when the response carried none. */
    public ByteBuffer getAudioStream() {
        return ByteBuffer.wrap(audio == null ? new byte[0] : Base64.decode(audio, Base64.DEFAULT));
    }
}
