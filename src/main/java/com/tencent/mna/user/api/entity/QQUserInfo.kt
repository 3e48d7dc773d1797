/*
 * Data holder for a QQ user profile reply: return code, message, nickname and avatar URL.
 */
package com.tencent.mna.user.api.entity

data class QQUserInfo(
  var ret: Int,
  var msg: String?,
  var nickname: String?,
  var figureurl_qq: String?
) {

  override fun toString(): String {
    return "PlatformUserInfoResponse(ret=$ret, msg=$msg, nickname=$nickname, figureurl_qq=$figureurl_qq)"
  }
}
