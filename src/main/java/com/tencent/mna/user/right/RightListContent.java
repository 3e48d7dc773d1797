/*
 * Gson target for the "rightlist" array of Right entries; the list is null when the field is
 * absent.
 */
package com.tencent.mna.user.right;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RightListContent {

    @SerializedName("rightlist")
    public List<Right> rightlist = null;

    @Override
    public String toString() {
        return "RightListContent{" +
            "limitRight=" + rightlist +
            '}';
    }
}
