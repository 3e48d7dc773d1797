package com.tencent.mocmna.framework

import com.tencent.beacon.event.UserAction
import com.tencent.bugly.crashreport.CrashReport
import unnamed.LoginState

/**
 * The name LoginNotifyListener calls MnaCoreInit.loginUser by. MnaCoreInit cannot build before
 * ZTSDKApi (downloads), so until then this binds the openid to the same three places that
 * MnaCoreInit.loginUser and ZTSDKApi.setUserName do; after that, this object calls MnaCoreInit.
 */
object MnaInitializer {
    fun loginUser(platform: Int, openid: String) {
        UserAction.setUserID(openid)
        CrashReport.setUserId(openid)
        LoginState.platform = platform
        LoginState.uin = openid
    }
}
