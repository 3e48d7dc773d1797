// Stand-in for the zallalia download library (not the original): what one download is.
package com.zallalia.android.lib.download;

public class DownloadItem {
    String downloadURL;
    String noticeText;
    String fileName;
    String filePath;
    String md5;
    int notificationVisibility;

    public void setDownloadURL(String downloadURL) { this.downloadURL = downloadURL; }
    public void setNoticeText(String noticeText) { this.noticeText = noticeText; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public void setFilePath(String filePath) { this.filePath = filePath; }
    public void setMd5(String md5) { this.md5 = md5; }
    public void setNotificationVisibility(int visibility) { this.notificationVisibility = visibility; }
}
