/*
 * Gson-mapped ad response that adds a "content" object to the base response, defaulting to an
 * empty content object.
 */
package com.tencent.mna.api.ad.api;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseResponse;

public class ADResponse extends MnaBaseResponse {
    @SerializedName("content")
    private ADResponseContent content = new ADResponseContent();

    public ADResponseContent getContent() {
        return content;
    }
}
