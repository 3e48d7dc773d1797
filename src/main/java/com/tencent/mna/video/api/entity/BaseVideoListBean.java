/*
 * Video/game id pair used in request lists and as the base of returned video entries.
 */
package com.tencent.mna.video.api.entity;

import com.google.gson.annotations.SerializedName;

public class BaseVideoListBean {
    /**
     * Gson reads either videoID or id, and gameID or gameid, but writes only videoID and gameID.
     */
    @SerializedName(value = "videoID", alternate = {"id"})
    public String videoID;
    @SerializedName(value = "gameID", alternate = {"gameid"})
    public String gameID;

    public BaseVideoListBean() {

    }

    public BaseVideoListBean(String videoID, String gameID) {
        this.videoID = videoID;
        this.gameID = gameID;
    }

    @Override
    public String toString() {
        return "BaseVideoListBean{" +
                "videoID=" + videoID +
                ", gameID=" + gameID +
                '}';
    }
}
