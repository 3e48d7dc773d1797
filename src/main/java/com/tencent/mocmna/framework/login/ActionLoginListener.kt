/*
 * Wraps a pair of callbacks as a one-shot login listener: a result with ret and flag both 0 runs
 * successAction, and any other result is logged, shows the login error toast and runs
 * failedAction, the same success test MnaLogin.isLoggedIn uses.
 */
package com.tencent.mocmna.framework.login

import unnamed.LogHelper2
import com.tencent.mocmna.framework.login.lib.user.LoginListener
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet
import com.tencent.mocmna.framework.login.lib.user.WakeupRet

class ActionLoginListener internal constructor(
    private val successAction: () -> Unit,
    private val failedAction: () -> Unit
) : LoginListener {

    override fun OnLoginNotify(userLoginRet: UserLoginRet) {
        if (userLoginRet.ret == 0 && userLoginRet.flag == 0) {
            successAction.invoke()
        } else {
            LogHelper2.logDebug("login failed:$userLoginRet")
            MnaLogin.showLoginErrorToast()
            failedAction.invoke()
        }
    }

    override fun OnWakeupNotify(wakeupRet: WakeupRet) {

    }
}
