// Stand-in for the cloud TTS SDK's settings holder (not the real SDK): the account and voice
// settings that LongTextTtsController keeps and QCloudMediaService puts into each request.
package com.tencent.utils;

public class UserConfig {
    private String secretId;
    private String secretKey;
    private long projectId;
    private int voiceType;
    private int language;
    private int speed;
    private int volume;

    public String getSecretId() {
        return secretId;
    }

    public void setSecretId(String secretId) {
        this.secretId = secretId;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public int getVoiceType() {
        return voiceType;
    }

    public void setVoiceType(int voiceType) {
        this.voiceType = voiceType;
    }

    public int getLanguage() {
        return language;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }
}
