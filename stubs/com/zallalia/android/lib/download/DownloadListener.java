// Stand-in for the zallalia download library (not the original): download callbacks, called on
// the main thread.
package com.zallalia.android.lib.download;

public interface DownloadListener {
    void onError(int error, String msg);

    void onSuccess(String filePath);

    void onProgress(long total, long current);
}
