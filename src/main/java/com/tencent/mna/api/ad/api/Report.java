/*
 * Gson mapping of the ad "report" block: the strings itemid, platid, bannerid, commid, gamecode
 * and type, plus the nested "extends" object. That object is held in jsonMemberExtends because
 * extends is a Java keyword. Every string defaults to empty, and itemid is the key
 * ADInfoTableModel uses to find, update and delete stored rows.
 */
package com.tencent.mna.api.ad.api;

import com.google.gson.annotations.SerializedName;

public class Report {
    @SerializedName("itemid")
    private String itemid = "";
    @SerializedName("extends")
    private JsonMemberExtends jsonMemberExtends = new JsonMemberExtends();
    @SerializedName("platid")
    private String platid = "";
    @SerializedName("bannerid")
    private String bannerid = "";
    @SerializedName("commid")
    private String commid = "";
    @SerializedName("gamecode")
    private String gamecode = "";
    @SerializedName("type")
    private String type = "";

    public String getItemid() {
        return itemid;
    }

    public JsonMemberExtends getJsonMemberExtends() {
        return jsonMemberExtends;
    }

    public String getPlatid() {
        return this.platid;
    }

    public String getBannerid() {
        return bannerid;
    }

    public String getCommid() {
        return commid;
    }

    public String getGamecode() {
        return gamecode;
    }

    public String getType() {
        return type;
    }
}
