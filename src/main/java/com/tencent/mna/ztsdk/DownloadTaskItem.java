/*
 * Wraps one DownloadItem as a row of the download list.
 */
package com.tencent.mna.ztsdk;

import com.tencent.mna.ztsdk.api.DownloadItem;

/**
 * One row of the download list: the task it shows.
 */
class DownloadTaskItem {
    final DownloadItem item;

    DownloadTaskItem(DownloadItem item) {
        this.item = item;
    }
}
