/*
 * Holds one fixed group title that the adapter's group view shows.
 */
package com.tencent.mna.ztsdk;

/**
 * The title of one group of the download list.
 */
class DownloadGroupHeader {
    final String title;

    DownloadGroupHeader(String title) {
        this.title = title;
    }
}
