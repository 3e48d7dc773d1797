/*
 * Extends the base API response with a "content" object carrying the right list. toString appends
 * the base class's own string form.
 */
package com.tencent.mna.user.right;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseResponse;

/**
 * 权益列表响应
 */
public class RightResponse extends MnaBaseResponse {
    @SerializedName("content")
    public RightListContent content;

    @Override
    public String toString() {
        return "RightResponse{" +
            "content=" + content +
            "," + super.toString() +
            "}";
    }

}
