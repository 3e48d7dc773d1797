/*
 * Backend ticket carrying WeChat access and refresh tokens, the access token lifetime in seconds,
 * openid and unionid.
 */
package com.tencent.mna.user.login

data class WXUserCheckTicket(
      var access_token: String?,
      var expires_in: Int,
      var refresh_token: String?,
      var openid: String?,
      var unionid: String?) {

    override fun toString(): String {
        return "WXUserCheckTicket(access_token=$access_token, expires_in=$expires_in, refresh_token=$refresh_token, openid=$openid, unionid=$unionid)"
    }
}
