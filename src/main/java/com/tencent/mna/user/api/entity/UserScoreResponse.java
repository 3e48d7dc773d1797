/*
 * Top-level object that Gson builds from the score response JSON. It holds openid, update time and
 * the right string as text, plus nested MissonInfo, LevelScore and SpecialMission objects mapped
 * by their own annotations. A nested getter returns null when its key is absent.
 */
package com.tencent.mna.user.api.entity;

import com.google.gson.annotations.SerializedName;

public class UserScoreResponse {
    @SerializedName("missonStatus")
    private MissonInfo missonStatus;

    @SerializedName("openid")
    private String openid;

    @SerializedName("levelScore")
    private LevelScore levelScore;

    @SerializedName("updateTime")
    private String updateTime;

    @SerializedName("right")
    private String right;

    @SerializedName("specialMission")
    private TaskInfo.SpecialMission specialMission;

    public MissonInfo getMissonStatus() {
        return missonStatus;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }

    public LevelScore getLevelScore() {
        return levelScore;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public String getRight() {
        return right;
    }

    public TaskInfo.SpecialMission getSpecialMission() {
        return specialMission;
    }

    /**
     * Prints four fields and embeds the MissonInfo and LevelScore toString output inside quotes.
     * The right and specialMission fields are not included.
     */
    @Override
    public String
    toString() {
        return
                "Content{" +
                        "missonStatus = '" + missonStatus + '\'' +
                        ",openid = '" + openid + '\'' +
                        ",levelScore = '" + levelScore + '\'' +
                        ",updateTime = '" + updateTime + '\'' +
                        "}";
    }
}
