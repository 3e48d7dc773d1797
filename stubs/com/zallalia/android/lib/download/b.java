// Stand-in for the zallalia download library (not the original): DownloadItem under the
// obfuscated setter names the game card calls.
package com.zallalia.android.lib.download;

public class b extends DownloadItem {
    public void a(String url) { setDownloadURL(url); }
    public void b(String noticeText) { setNoticeText(noticeText); }
    public void c(String fileName) { setFileName(fileName); }
    public void d(String path) { setFilePath(path); }
    public void e(String md5) { setMd5(md5); }
}
