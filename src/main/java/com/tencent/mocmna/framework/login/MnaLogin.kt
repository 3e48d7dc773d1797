/*
 * Login facade kept as a process-wide singleton that holds the latest login result in LiveData,
 * the host callback and two listener lists. init records the callback and hands the library a
 * LoginNotifyListener, so library results land in mLoginRetLiveData and the callback. notifyLogin
 * and notifyWakeup fan results out to registered listeners. The doActionWith* methods run the
 * action at once when the stored result counts as logged in. Otherwise they queue it as a pending
 * listener, ask the callback to show login, and leave it for the next successful notifyLogin to
 * flush.
 */
package com.tencent.mocmna.framework.login

import unnamed.LogHelper2
import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.lib.user.LoginManager as LibLoginApi
import com.tencent.mocmna.framework.login.lib.user.LoginListener
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet
import com.tencent.mocmna.framework.login.lib.user.WakeupRet
import com.tencent.mocmna.framework.login.lib.user.ePlatform
import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXLoginCallbacks
import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXUserLoginStore

object MnaLogin {
    /**
     * Exposed to Java as a static field, so Java callers can reach the object without going
     * through INSTANCE.
     */
    @JvmField
    val instance = this

    val tag = "MnaLogin ->"

    fun isLoggedIn(): Boolean {
        var loggedIn = false
        // Logged in means a stored result exists with ret and flag both 0; with no result stored
        // yet (null) this returns false.
        mLoginRetLiveData.value?.let { value ->
            LogHelper2.logDebug("JYLogin : " + value)
            loggedIn = (value.ret == 0 && value.flag == 0)
        }
        return loggedIn
    }

    fun getLoginRet(): UserLoginRet {
        val loginRet: UserLoginRet
        // Returns a freshly built UserLoginRet when nothing is stored, so callers always get a
        // non-null value, but changes made to that value are not kept.
        if (mLoginRetLiveData.value != null) {
            loginRet = mLoginRetLiveData.value as UserLoginRet
        } else {
            loginRet = UserLoginRet()
        }
        return loginRet
    }

    fun showLoginDialog() {
        val loginManager = LibLoginApi.getInstance()
        val ret = loginManager.getLastLoginRet()
        callback?.let {
            it.OnShowLogin(ePlatform.fromValue(ret.platform))
        }
    }

    fun doActionWithLogin(successAction: () -> Unit, failedAction: () -> Unit) {
        doActionWithPlatform(ePlatform.None, { successAction() }, { failedAction() })
    }

    fun doActionWithLastLogin(successAction: () -> Unit, failedAction: () -> Unit) {
        val loginManager = LibLoginApi.getInstance()
        val ret = loginManager.lastLoginRet
        doActionWithPlatform(ePlatform.fromValue(ret.platform), { successAction() }, { failedAction() })
    }

    fun doActionWithPlatform(
        platform: ePlatform,
        successAction: () -> Unit,
        failedAction: () -> Unit
    ) {
        LogHelper2.logDebug("JYLogin : " + isLoggedIn())
        if (isLoggedIn()) {
            successAction.invoke()
        } else {
            addPendingListener(ActionLoginListener(successAction, failedAction))
            // With no callback nothing is shown, and the queued listener waits until some
            // successful notifyLogin flushes it.
            callback?.let {
                it.OnShowLogin(platform)
            }
        }
    }

    fun showLogin() {
        callback?.let {
            it.OnShowLogin(ePlatform.None)
        }
    }

    fun showLoginErrorToast() {
        MnaContext.showToastJustAPPFront("登录异常，请重新登录后重试~")
    }

    fun refreshLogin() {
        val loginManager = LibLoginApi.getInstance()
        loginManager.logout(true)
    }

    fun autoLogin() {
        LogHelper2.logDebug("${tag}autoLogin")
        val loginManager = LibLoginApi.getInstance()
        loginManager.autoLogin()
    }

    fun handleLogin() {
        LogHelper2.logDebug("${tag}handleLogin")
        val loginManager = LibLoginApi.getInstance()
        loginManager.onResume()
    }

    fun logout() {
        val loginManager = LibLoginApi.getInstance()
        loginManager.onPause()
    }

    fun handleIntent(intent: Intent): Boolean {
        return LibLoginApi.getInstance().handleIntent(intent)
    }

    fun init(
        wxapi: WXLoginCallbacks.LoginChecker,
        wxDataHelper: WXUserLoginStore,
        loginCallback: LoginCallback?
    ) {
        LogHelper2.logDebug("${tag}init")
        // A null loginCallback keeps any callback set earlier instead of clearing it.
        loginCallback?.let {
            callback = it
        }
        LibLoginApi.getInstance().init(
            MnaContext.applicationContext,
            MnaContext.getQQAppid(),
            MnaContext.getWXAppid(), wxapi, wxDataHelper
        )
        // Routes library results through LoginNotifyListener into mLoginRetLiveData and the
        // callback.
        LibLoginApi.getInstance().setUserListener(LoginNotifyListener())
    }

    fun notifyLogin(ret: UserLoginRet) {
        // Stores a separate UserLoginRet filled by copyFrom, while the listeners below receive the
        // caller's own object.
        val ret1 = UserLoginRet()
        ret1.copyFrom(ret)
        mLoginRetLiveData.setValue(ret1)
        LogHelper2.logDebug("notifyLogin：$ret")
        if (alwaysListeners.size > 0) {
            for (it in alwaysListeners) {
                // Each always-listener is guarded on its own, so one that throws does not stop the
                // rest from being notified.
                try {
                    it.OnLoginNotify(ret)
                } catch (e: Exception) {
                    LogHelper2.logError("OnLoginNotify catch Exception")
                    e.printStackTrace()
                }
            }
        } else {
            LogHelper2.logDebug("OnLoginNotify:none always listener to notify")
        }
        // Pending listeners only hear successful results; after a failure they stay queued for a
        // later success.
        if (ret.ret == 0 && ret.flag == 0) {
            notifyPendingLogin(ret)
        }
    }

    fun notifyWakeup(ret: WakeupRet) {
        LogHelper2.logDebug("notifyWakeup：$ret")
        if (alwaysListeners.size > 0) {
            for (it in alwaysListeners) {
                it.OnWakeupNotify(ret)
            }
        } else {
            LogHelper2.logDebug("OnLoginNotify:none listener to notify")
        }

        // Wakeups reach pending listeners too but, unlike notifyPendingLogin, leave them queued.
        if (pendingListeners.size > 0) {
            for (it in pendingListeners) {
                it.OnWakeupNotify(ret)
            }
        } else {
            LogHelper2.logDebug("OnLoginNotify:none listener to notify")
        }
    }

    fun notifyPendingLogin(ret: UserLoginRet) {
        if (pendingListeners.size > 0) {
            for (it in pendingListeners) {
                try {
                    it.OnLoginNotify(ret)
                } catch (e: Exception) {
                    LogHelper2.logError("OnLoginNotify catch Exception")
                    e.printStackTrace()
                }
            }
            // Cleared after the loop, so each queued listener runs once for this result and later
            // logins start with an empty queue.
            pendingListeners.clear()
        } else {
            LogHelper2.logDebug("OnLoginNotify:none listener to notify")
        }
    }

    fun addLoginListener(listener: LoginListener) {
        // Duplicates are allowed: a listener added twice is notified twice and needs two removals,
        // since remove drops one matching entry.
        alwaysListeners.add(listener)
    }

    fun removeLoginListener(listener: LoginListener) {
        if (alwaysListeners.contains(listener)) {
            alwaysListeners.remove(listener)
        }
    }

    fun addPendingListener(listener: LoginListener) {
        pendingListeners.add(listener)
    }

    // Notified on the next successful login only, then cleared
    private val pendingListeners = ArrayList<LoginListener>()
    // Notified on every login result
    private val alwaysListeners = ArrayList<LoginListener>()
    /**
     * Set only by init; the show-login paths and LoginNotifyListener all skip it when it is null.
     */
    internal var callback: LoginCallback? = null

    interface LoginCallback {
        /**
         * doActionWithLogin and showLogin pass ePlatform.None; showLoginDialog and
         * doActionWithLastLogin pass the platform from the library's last login result.
         */
        fun OnShowLogin(platform: ePlatform)

        fun OnWakeupNotify(ret: WakeupRet)

        fun OnLoginNotify(ret: UserLoginRet)
    }

    /**
     * Created on first access; setValue here and in LoginNotifyListener must run on the main
     * thread, as LiveData requires.
     */
    internal val mLoginRetLiveData: MutableLiveData<UserLoginRet> by lazy {
        MutableLiveData<UserLoginRet>()
    }
}
