// Stand-in for the zallalia download library (not the original): DownloadUtils under the
// obfuscated names the game card calls.
package com.zallalia.android.lib.download.d;

import android.content.Context;

import com.zallalia.android.lib.download.DownloadItem;
import com.zallalia.android.lib.download.DownloadListener;
import com.zallalia.android.lib.download.DownloadUtils;

public class b {
    public static void a(Context context, DownloadItem item, DownloadListener listener) {
        DownloadUtils.startDownload(context, item, listener);
    }

    public static int a(Context context, String fileName, String path, String md5, boolean checkMd5) {
        return DownloadUtils.getStatus(context, fileName, path, md5, checkMd5);
    }
}
