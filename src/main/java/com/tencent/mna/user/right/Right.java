/*
 * Holds one right entry that Gson parses from JSON, with its cost, icon, name, limit, identifier
 * and title. Equality and hashing rest only on the right identifier.
 */
package com.tencent.mna.user.right;

import com.google.gson.annotations.SerializedName;

/**
 * 权益信息
 */
public class Right {

    /**
     * This field has no serialized-name annotation and is left out of toString. It starts as
     * false.
     */
    public boolean hasRight = false;// 是否有对应权益
    @SerializedName("gold") public int gold;// 扣费星钻
    @SerializedName("photoUrl") public String photoUrl;// 图标url
    @SerializedName("name") public String name;// 名称
    @SerializedName("limit") public int limit;// 使用限制
    @SerializedName("right") public String right;// 标识号
    @SerializedName("title") public String title;// 标题

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Right right1 = (Right) o;

        // Two entries with different prices or titles but the same identifier compare equal, which
        // matches hashCode below.
        return right.equals(right1.right);
    }

    @Override
    public int hashCode() {
        return right != null ? right.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "Response{" +
            "gold = '" + gold + '\'' +
            ",photoUrl = '" + photoUrl + '\'' +
            ",name = '" + name + '\'' +
            ",limit = '" + limit + '\'' +
            ",right = '" + right + '\'' +
            ",title = '" + title + '\'' +
            "}";
    }
}
