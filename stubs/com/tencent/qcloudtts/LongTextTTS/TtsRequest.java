// Stand-in for the cloud TTS SDK's request (not the real SDK): the parameters of one
// text-to-voice call, sorted by name as the request signature needs, with its signature and
// the tries left.
package com.tencent.qcloudtts.LongTextTTS;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class TtsRequest {
    private final long timestamp = System.currentTimeMillis() / 1000;
    private final int nonce = (int) (Math.random() * Integer.MAX_VALUE);
    private final String sessionId = UUID.randomUUID().toString();
    private String text;
    private int voiceType;
    private int volume;
    private int primaryLanguage;
    private int speed;
    private long projectId;
    private String secretId;
    private String sign;
    private int tryTimes = 3;

    public void setText(String text) {
        this.text = text;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setPrimaryLanguage(int primaryLanguage) {
        this.primaryLanguage = primaryLanguage;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getTryTimes() {
        return tryTimes;
    }

    public void setTryTimes(int tryTimes) {
        this.tryTimes = tryTimes;
    }

    /** A new sorted map of the call's parameters, without the signature. */
    public Map<String, Object> toParams() {
        Map<String, Object> params = new TreeMap<>();
        params.put("Action", "TextToVoice");
        params.put("Version", "2019-08-23");
        params.put("Timestamp", timestamp);
        params.put("Nonce", nonce);
        params.put("SecretId", secretId);
        params.put("SessionId", sessionId);
        params.put("Text", text);
        params.put("VoiceType", voiceType);
        params.put("Volume", volume);
        params.put("PrimaryLanguage", primaryLanguage);
        params.put("Speed", speed);
        params.put("ProjectId", projectId);
        params.put("Codec", "mp3");
        return params;
    }
}
