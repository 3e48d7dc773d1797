/*
 * Holds a list of Right entries that Gson fills from the JSON key "content"; the list stays null
 * when that key is absent.
 */
package com.tencent.mocmna.base.profile.api;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.user.right.Right;

import java.util.List;

public class CdnRightList {
    @SerializedName("content")
    public List<Right> contentList = null;

    @Override
    public String toString() {
        return "CdnRightList{" +
                "contentList=" + contentList +
                '}';
    }
}
