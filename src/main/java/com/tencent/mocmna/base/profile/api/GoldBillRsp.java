/*
 * Extends the base network response with a list of GoldBillBean records that Gson reads from the
 * JSON "content" key. toString puts the base class's text ahead of the list.
 */
package com.tencent.mocmna.base.profile.api;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseResponse;

import java.util.List;

public class GoldBillRsp extends MnaBaseResponse {
    @SerializedName("content")
    public List<GoldBillBean> goldBillList;

    @Override
    public String toString() {
        return "GoldBillRsp{"
                + super.toString()
                + ", goldBillList=" + goldBillList
                + '}';
    }

    /**
     * Each record carries an int num plus action, goldNum and time kept as the strings received.
     * As a non-static inner class, every instance is tied to an enclosing GoldBillRsp.
     */
    public class GoldBillBean {
        @SerializedName("num")
        public int num;

        @SerializedName("action")
        public String action;

        /**
         * goldNum is held as a String, not a number, so any arithmetic on it needs parsing first.
         */
        @SerializedName("goldNum")
        public String goldNum;

        @SerializedName("time")
        public String time;

        @Override
        public String toString() {
            return "GoldBillBean{" +
                    "num=" + num +
                    ", action='" + action + '\'' +
                    ", goldNum='" + goldNum + '\'' +
                    ", time='" + time + '\'' +
                    '}';
        }
    }
}
