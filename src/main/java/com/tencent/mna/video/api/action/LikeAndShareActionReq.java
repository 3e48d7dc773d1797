/*
 * Request body for praise, un-praise and share actions on videos, each an integer count paired
 * with a list of video/game id pairs under its Gson key.
 */
package com.tencent.mna.video.api.action;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseRequestParam;
import com.tencent.mna.video.api.entity.BaseVideoListBean;

import java.util.List;

/**
 *
 * 点赞与分享
 */
public class LikeAndShareActionReq extends MnaBaseRequestParam {
    @SerializedName("praiseNum")
    public int praiseNum;
    @SerializedName("praiseList")
    public List<BaseVideoListBean> praiseList;
    @SerializedName("delpraiseNum")
    public int delpraiseNum;
    @SerializedName("delpraiseList")
    public List<BaseVideoListBean> delpraiseList;
    @SerializedName("transNum")
    public int transNum;
    @SerializedName("transList")
    public List<BaseVideoListBean> transList;

    /**
     * Quotes every value, the int counts too, so praiseNum 3 prints as praiseNum = '3'; it
     * includes the inherited openid but not accessToken.
     */
    @Override
    public String toString() {
        return "Dddd{" +
                "praiseList = '" + praiseList + '\'' +
                ",delpraiseNum = '" + delpraiseNum + '\'' +
                ",transList = '" + transList + '\'' +
                ",openid = '" + openid + '\'' +
                ",transNum = '" + transNum + '\'' +
                ",praiseNum = '" + praiseNum + '\'' +
                ",delpraiseList = '" + delpraiseList + '\'' +
                "}";
    }

    @Override
    public String overridedAction() {
        return "";
    }
}
