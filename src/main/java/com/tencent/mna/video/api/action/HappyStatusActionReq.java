/*
 * Request body that batches four groups of video status changes in one call, each as an integer
 * count and a list of video/game id pairs under its Gson key. Unlike the sibling requests shown,
 * overridedAction returns a fixed non-empty name, changeHappyVideoStatus.
 */
package com.tencent.mna.video.api.action;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseRequestParam;
import com.tencent.mna.video.api.entity.BaseVideoListBean;

import java.util.List;

public class HappyStatusActionReq extends MnaBaseRequestParam {
    /**
     * Each count is sent as set by the caller; none is computed from its list here.
     */
    @SerializedName("changeMidStatusNum")
    public int changeMidStatusNum;
    @SerializedName("changeMidStatusList")
    public List<BaseVideoListBean> changeMidStatusList;
    @SerializedName("deleteVideoNum")
    public int deleteVideoNum ;
    @SerializedName("deleteVideoList")
    public List<BaseVideoListBean> deleteVideoList;
    @SerializedName("delHappyVideoNum")
    public int delHappyVideoNum ;
    @SerializedName("delHappyVideoList")
    public List<BaseVideoListBean> delHappyVideoList;
    @SerializedName("happyVideoNum")
    public int happyVideoNum ;
    @SerializedName("happyVideoList")
    public List<BaseVideoListBean> happyVideoList;

    @Override
    public String overridedAction() {
        return "changeHappyVideoStatus";
    }
}
