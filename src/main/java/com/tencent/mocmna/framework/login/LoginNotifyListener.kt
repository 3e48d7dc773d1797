/*
 * Receives login and wakeup results from the login library and forwards them into MnaLogin's
 * shared state. Every login result first passes its platform and open id to MnaInitializer;
 * results with ret and flag both 0, or with loginType 3, are then stored in MnaLogin's live data,
 * and every result reaches the optional callback.
 */
package com.tencent.mocmna.framework.login

import unnamed.LogHelper2
import com.tencent.mocmna.framework.MnaInitializer
import com.tencent.mocmna.framework.login.lib.user.LoginListener
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet
import com.tencent.mocmna.framework.login.lib.user.WakeupRet

class LoginNotifyListener internal constructor() : LoginListener {
    override fun OnLoginNotify(ret: UserLoginRet) {
        val platform = ret.platform
        val openId = ret.open_id
        MnaInitializer.loginUser(platform, openId)
        LogHelper2.logDebug("OnLoginNotify in JYLogin:$ret")
        if (ret.ret == 0 && ret.flag == 0) {
            MnaLogin.mLoginRetLiveData.setValue(ret)
            MnaLogin.callback?.OnLoginNotify(ret)
        } else {
            // A failed result with loginType 3 still replaces the stored result, and since its ret
            // or flag is non-zero, isLoggedIn then returns false.
            if (ret.loginType == 3) {
                MnaLogin.mLoginRetLiveData.setValue(ret)
                MnaLogin.callback?.OnLoginNotify(ret)
            } else {
                MnaLogin.callback?.OnLoginNotify(ret)
            }
        }
    }

    override fun OnWakeupNotify(ret: WakeupRet) {
        MnaLogin.callback?.OnWakeupNotify(ret)
    }
}
