/*
 * Holds the "content" part of an ad response as Gson maps it: version fields, a download
 * descriptor (TagCdnChannelUrls), a report block (Report), icon, pic, url and flowid strings. Each
 * field starts as an empty string, zero or a fresh nested object, so a payload that omits a key
 * still leaves that getter non-null. ADInfoTableModel reads the report's item id, the download url
 * and the icon from here when it stores a row.
 */
package com.tencent.mna.api.ad.api;

import com.google.gson.annotations.SerializedName;

public class ADResponseContent {
    @SerializedName("versionID")
    private String versionID = "";
    @SerializedName("tagCdnChannelUrls")
    private TagCdnChannelUrls tagCdnChannelUrls = new TagCdnChannelUrls();
    @SerializedName("flag")
    private int flag = 0;
    @SerializedName("gameName")
    private String gameName = "";
    @SerializedName("pkgPrefix")
    private String pkgPrefix = "";
    @SerializedName("report")
    private Report report = new Report();
    @SerializedName("icon")
    private String icon = "";
    @SerializedName("pic")
    private String pic = "";
    @SerializedName("versionName")
    private String versionName = "";
    @SerializedName("url")
    private String url = "";
    @SerializedName("versionCode")
    private long versionCode = 0;
    @SerializedName("flowid")
    private String flowid = "";

    public String getFlowid() {
        return flowid;
    }

    public String getVersionID() {
        return versionID;
    }

    public TagCdnChannelUrls getTagCdnChannelUrls() {
        return tagCdnChannelUrls;
    }

    public int getFlag() {
        return flag;
    }

    public String getPkgPrefix() {
        return pkgPrefix;
    }

    public Report getReport() {
        return report;
    }

    public String getIcon() {
        return icon;
    }

    public String getPic() {
        return pic;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getGameName() {
        return gameName;
    }

    public long getVersionCode() {
        return versionCode;
    }

    /**
     * The only mutator, so pic can be replaced after parsing while every other field keeps its
     * deserialized value.
     */
    public void setPic(String image) {
        this.pic = image;
    }
}
