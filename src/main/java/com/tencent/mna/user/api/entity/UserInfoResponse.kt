/*
 * Generic response envelope that adds a typed content payload to the fields of MnaBaseResponse.
 */
package com.tencent.mna.user.api.entity

import com.google.gson.annotations.SerializedName
import com.tencent.mna.api.bean.MnaBaseResponse

class UserInfoResponse<T> : MnaBaseResponse() {

    @SerializedName("content")
    var content: T? = null

    override fun toString(): String {
        return super.toString() + content?.toString()
    }

}
