/*
 * Request body for the seen and saved lists of the user's videos, carrying four count/list pairs
 * under the keys seen, delseen, save and delsave. Each list holds video/game id pairs, and each
 * count is sent exactly as the caller sets it.
 */
package com.tencent.mna.video.api.action;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseRequestParam;
import com.tencent.mna.video.api.entity.BaseVideoListBean;

import java.util.List;

/**
 * 我的视频 视频/赞/收藏列表 的播放历史与删除操作
 */

public class PlayedAndStarActionReq extends MnaBaseRequestParam {
    @SerializedName("seenNum")
    public int seenNum;
    @SerializedName("seenList")
    public List<BaseVideoListBean> seenList;
    @SerializedName("delseenNum")
    public int delseenNum;
    @SerializedName("delseenList")
    public List<BaseVideoListBean> delseenList;
    @SerializedName("saveNum")
    public int saveNum;
    @SerializedName("saveList")
    public List<BaseVideoListBean> saveList;
    @SerializedName("delsaveNum")
    public int delsaveNum;
    @SerializedName("delsaveList")
    public List<BaseVideoListBean> delsaveList;


    @Override
    public String overridedAction() {
        return "";
    }
}
