/*
 * Common request body serialized with Gson: os fixed at "1", the device key, an action name, and
 * the login identity (openid, access token, platform key, pf) plus the MNA version code. The login
 * and version values are read from the MnaLogin and MnaContext singletons when the object is
 * constructed. Subclasses name their request by overriding overridedAction, and toJson also
 * serializes their own fields.
 */
package com.tencent.mna.api.bean;

import com.google.gson.annotations.SerializedName;
import com.tencent.mocmna.framework.MnaContext;
import com.tencent.mocmna.framework.login.MnaLogin;
import com.tencent.mocmna.framework.login.lib.user.ePlatform;

import unnamed.GsonHolder;

public class MnaBaseRequestParam {
    @SerializedName("os")
    public String os = String.valueOf(1);
    @SerializedName("devkey")
    public String devKey = "";
    @SerializedName("action")
    public String action = overridedAction() == null ? "" :overridedAction();

    @SerializedName("openid")
    public String openid = MnaLogin.instance.getLoginRet().openId;

    @SerializedName("accessToken")
    public String accessToken = MnaLogin.instance.getLoginRet().getAccessToken();

    /** MNA 版本号 **/
    @SerializedName("mnaversion")
    public String mnaversion = String.valueOf(MnaContext.INSTANCE.getVersionCode());

    @SerializedName("platform")
    public String platform = ePlatform.fromValue(MnaLogin.instance.getLoginRet().platform).getKey();

    @SerializedName("pf")
    public String pf = MnaLogin.instance.getLoginRet().pf;

    public MnaBaseRequestParam() {
        // Runs after the field initializers, replacing devKey's empty default with the current
        // device key.
        devKey = String.valueOf(MnaContext.INSTANCE.getDeviceKey());
    }

    public String toJson() {
        return GsonHolder.gson.toJson(this);
    }

    public String overridedAction() {
        return "";
    }
}
