/*
 * A single forwarding call: loginUser passes the platform and the openid unchanged to
 * MnaCoreInit.loginUser.
 */
package com.tencent.mocmna.framework

/**
 * The name LoginNotifyListener calls MnaCoreInit.loginUser by.
 */
object MnaInitializer {
    fun loginUser(platform: Int, openid: String) {
        MnaCoreInit.loginUser(platform, openid)
    }
}
