/*
 * Gson mapping of the report's "extends" object: two strings, rectype and algo_type (held as
 * algoType), both defaulting to empty.
 */
package com.tencent.mna.api.ad.api;

import com.google.gson.annotations.SerializedName;

public class JsonMemberExtends {
    @SerializedName("rectype")
    private String rectype = "";
    @SerializedName("algo_type")
    private String algoType = "";

    public String getRectype() {
        return rectype;
    }

    public String getAlgoType() {
        return algoType;
    }
}
