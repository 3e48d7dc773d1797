// Stand-in for the zallalia download library (not the original): download callbacks; onSuccess and
// onError come on the main thread, onProgress on the download thread.
package com.zallalia.android.lib.download;

public interface DownloadListener {
    void onError(int error, String msg);

    void onSuccess(String filePath);

    void onProgress(long total, long current);
}
