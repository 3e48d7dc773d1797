/*
 * Request body for following or unfollowing a user, carrying the target uid and an integer praises
 * value under their Gson keys plus the inherited base fields; toString also lists the inherited
 * platform, openid, accessToken, mnaversion and action.
 */
package com.tencent.mna.video.api.action;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseRequestParam;

/**
 *
 * 关注与取关
 */
public class FollowInfoReq extends MnaBaseRequestParam {
    @SerializedName("uid")
    public String uid;
    @SerializedName("praises")
    public int praises;

    @Override
    public String toString() {
        return "FollowInfoReq{" +
                "uid='" + uid + '\'' +
                ", praises=" + praises +
                ", platform='" + platform + '\'' +
                ", openid='" + openid + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", mnaversion='" + mnaversion + '\'' +
                ", action='" + action + '\'' +
                '}';
    }

    @Override
    public String overridedAction() {
        return "";
    }
}
