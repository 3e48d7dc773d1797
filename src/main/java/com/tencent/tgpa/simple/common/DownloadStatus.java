package com.tencent.tgpa.simple.common;

/**
 * Outcome of one cloud config download.
 */
public enum DownloadStatus {
    SUCCESS,
    DOWNLOAD_CONFIG_EXCEPTION,
    DOWNLOAD_CONFIG_EMPTY,
    DOWNLOAD_CONFIG_CONTENT_ERROR,
    DOWNLOAD_CONFIG_CONTENT_NOT_JSON,
    DOWNLOAD_CODE_EXCEPTION,
    DOWNLOAD_REPORT_EXCEPTION,
    PARSE_JSON_CONFIG_EXCEPTION
}
