package com.tencent.tgpa.simple.common;

/**
 * Each constant carries the tag string sent in reports.
 */
public enum VmpReportType {
    /**
     * 支持上报的类别说明
     */
    VMP_INIT("TGPA_INIT"),                  /* TGPA SDK 初始化 */
    VMP_DOWNLOAD_CONFIG("TGPA_GETCONFIG"),  /* 拉取云控配置*/
    VMP_REPORT_UNIQUE_ID("TGPA_UNIQUEID"),  /* 上报unique id */
    ;


    public String tag;

    private VmpReportType(String tag) {
        this.tag = tag;
    }
}
