// Stand-in for the zallalia download library (not the original): DownloadUtils under the
// obfuscated name the game card calls for a file's status.
package com.zallalia.android.lib.download.d;

import android.content.Context;

import com.zallalia.android.lib.download.DownloadUtils;

public class b {
    public static int a(Context context, String fileName, String path, String md5, boolean checkMd5) {
        return DownloadUtils.getStatus(context, fileName, path, md5, checkMd5);
    }
}
