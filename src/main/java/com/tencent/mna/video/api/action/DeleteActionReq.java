/*
 * Request body for deleting the user's own videos. It sends a count and a list of video/game id
 * pairs under the annotated Gson keys, alongside the fields inherited from the base request;
 * toString also prints the inherited openid and accessToken.
 */
package com.tencent.mna.video.api.action;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseRequestParam;
import com.tencent.mna.video.api.entity.BaseVideoListBean;

import java.util.List;

/**
 *
 * 删除视频
 */
public class DeleteActionReq extends MnaBaseRequestParam {
    /**
     * Sent as given; nothing here derives it from the size of delSelfVideoList.
     */
    @SerializedName("delSelfVideoNum")
    public int delSelfVideoNum;
    @SerializedName("delSelfVideoList")
    public List<BaseVideoListBean> delSelfVideoList;

    @Override
    public String toString() {
        return "DeleteActionReq{" +
                "openid='" + openid + '\'' +
                ", delSelfVideoNum=" + delSelfVideoNum +
                ", accessToken='" + accessToken + '\'' +
                ", delSelfVideoList=" + delSelfVideoList +
                '}';
    }

    @Override
    public String overridedAction() {
        return "";
    }
}
