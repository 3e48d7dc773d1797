/*
 * Paging request for a game's video list, carrying gameID, the lastOldestTime/lastMaxNum pair and
 * zindex. All four default to empty or zero, so an untouched request sends empty values rather
 * than nulls.
 */
package com.tencent.mna.video.api.entity;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseRequestParam;

/**
 *
 * 分页加载
 */
public class CommonVideoListReq extends MnaBaseRequestParam {
    /** 游戏ID **/
    @SerializedName("gameID")
    public String gameID = "";
    @SerializedName("lastOldestTime")
    public String lastOldestTime = "";
    @SerializedName("lastMaxNum")
    public int lastMaxNum = 0;
    @SerializedName("zindex")
    public String zindex = "";

    public CommonVideoListReq() {
    }

    @Override
    public String overridedAction() {
        return "";
    }
}
