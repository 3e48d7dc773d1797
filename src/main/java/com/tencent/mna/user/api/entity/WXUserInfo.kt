/*
 * Data holder for a WeChat user's nickname and head image URL.
 */
package com.tencent.mna.user.api.entity

data class WXUserInfo(
        var nickname: String?,
        var headimgurl: String?) {

    override fun toString(): String {
        return "WXUserInfo(nickname=$nickname, headimgurl=$headimgurl)"
    }
}
