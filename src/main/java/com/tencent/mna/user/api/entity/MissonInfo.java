/*
 * Holds the status of each mission as an uninterpreted string, one private field per JSON key
 * named in its annotation. Gson fills these fields by reflection rather than through the setters.
 * Each field has a plain getter and setter, and toString prints all nine under the label
 * MissonStatus.
 */
package com.tencent.mna.user.api.entity;

import com.google.gson.annotations.SerializedName;

public class MissonInfo {
    /**
     * No field has an initializer, so any mission key the server omits leaves its field null, and
     * callers of the getters must allow for that.
     */
    @SerializedName("acc")
    private String acc;

    @SerializedName("shareWX")
    private String shareWX;

    @SerializedName("speedTest")
    private String speedTest;

    @SerializedName("shareCycle")
    private String shareCycle;

    @SerializedName("watchVideo")
    private String watchVideo;

    @SerializedName("shareSpace")
    private String shareSpace;

    @SerializedName("pvpInfo")
    private String pvpInfo;

    @SerializedName("shareQQ")
    private String shareQQ;

    @SerializedName("shareWeibo")
    private String shareWeibo;

    /**
     * The setters only replace the stored string and do no validation or parsing, so any value can
     * be set, including null.
     */
    public void setAcc(String acc) {
        this.acc = acc;
    }

    public String getAcc() {
        return acc;
    }

    public void setShareWX(String shareWX) {
        this.shareWX = shareWX;
    }

    public String getShareWX() {
        return shareWX;
    }

    public void setSpeedTest(String speedTest) {
        this.speedTest = speedTest;
    }

    public String getSpeedTest() {
        return speedTest;
    }

    public void setShareCycle(String shareCycle) {
        this.shareCycle = shareCycle;
    }

    public String getShareCycle() {
        return shareCycle;
    }

    public void setWatchVideo(String watchVideo) {
        this.watchVideo = watchVideo;
    }

    public String getWatchVideo() {
        return watchVideo;
    }

    public void setShareSpace(String shareSpace) {
        this.shareSpace = shareSpace;
    }

    public String getShareSpace() {
        return shareSpace;
    }

    public void setPvpInfo(String pvpInfo) {
        this.pvpInfo = pvpInfo;
    }

    public String getPvpInfo() {
        return pvpInfo;
    }

    public void setShareQQ(String shareQQ) {
        this.shareQQ = shareQQ;
    }

    public String getShareQQ() {
        return shareQQ;
    }

    public void setShareWeibo(String shareWeibo) {
        this.shareWeibo = shareWeibo;
    }

    public String getShareWeibo() {
        return shareWeibo;
    }

    @Override
    public String toString() {
        // Each value is wrapped in quotes. A null field shows as 'null' through string
        // concatenation, so the output cannot tell a missing key from the literal text null.
        return
                "MissonStatus{" +
                        "acc = '" + acc + '\'' +
                        ",shareWX = '" + shareWX + '\'' +
                        ",speedTest = '" + speedTest + '\'' +
                        ",shareCycle = '" + shareCycle + '\'' +
                        ",watchVideo = '" + watchVideo + '\'' +
                        ",shareSpace = '" + shareSpace + '\'' +
                        ",pvpInfo = '" + pvpInfo + '\'' +
                        ",shareQQ = '" + shareQQ + '\'' +
                        ",shareWeibo = '" + shareWeibo + '\'' +
                        "}";
    }
}
