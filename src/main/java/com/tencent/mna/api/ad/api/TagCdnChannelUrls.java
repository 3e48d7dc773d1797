/*
 * Gson mapping of a downloadable file: its url, md5 string and size as an int, defaulting to empty
 * or zero; ADInfoTableModel stores the url in the download_url column.
 */
package com.tencent.mna.api.ad.api;

import com.google.gson.annotations.SerializedName;

public class TagCdnChannelUrls {
    @SerializedName("fileSize")
    private int fileSize = 0;
    @SerializedName("url")
    private String url = "";
    @SerializedName("md5")
    private String md5 = "";

    public int getFileSize() {
        return fileSize;
    }

    public String getUrl() {
        return url;
    }

    public String getMd5() {
        return md5;
    }
}
