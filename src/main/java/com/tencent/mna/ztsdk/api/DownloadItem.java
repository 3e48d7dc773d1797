/*
 * Data for one download task. The constructor fixes the URL, title, icon, extra info, auto-install
 * flag and the id derived from the URL, while status, sizes, progress, package details, file path
 * and times are set later through setters. toString gives a one-line summary for logs.
 */
package com.tencent.mna.ztsdk.api;

/**
 * One download task. Status: 1 wait, 2 start, 3 downloading, 4 finished, 5 complete, 6 paused,
 * 7 failed.
 */
public class DownloadItem {
    private long downloadID;
    private String downloadURL;
    private String downloadTitle;
    private String downloadIcon;
    private String extraInfo;
    /**
     * Fixed at construction; there is no setter.
     */
    private boolean autoInstall;
    /**
     * One of the codes 1 to 7 listed above, and 0 until setStatus is called.
     */
    private int status;
    private long fileLength;
    private long finished;
    private long lastSpeed;
    /**
     * A float set by the caller; this class never derives it from finished and fileLength.
     */
    private float process;
    private String packageName;
    private long versionCode;
    private String finalFilePath;
    private long pauseTime;
    private long startTime;

    public DownloadItem(String downloadURL, String downloadTitle, String downloadIcon, String extraInfo, boolean autoInstall) {
        this.downloadID = getDownloadIDByURL(downloadURL);
        this.downloadURL = downloadURL;
        this.downloadTitle = downloadTitle;
        this.downloadIcon = downloadIcon;
        this.extraInfo = extraInfo;
        this.autoInstall = autoInstall;
    }

    /** The task id is taken from the URL, so one URL is one task. */
    public static long getDownloadIDByURL(String url) {
        // The hash code is masked to its unsigned 32-bit value, so ids range from 0 to 4294967295;
        // a hash of -1 gives 4294967295, and a null URL gives 0.
        return url == null ? 0 : url.hashCode() & 0xffffffffL;
    }

    public long getDownloadID() { return downloadID; }
    public String getDownloadURL() { return downloadURL; }
    public String getDownloadTitle() { return downloadTitle; }
    public String getDownloadIcon() { return downloadIcon; }
    public String getExtraInfo() { return extraInfo; }
    public boolean isAutoInstall() { return autoInstall; }
    public int getStatus() { return status; }
    public void setStatus(int status) { this.status = status; }
    public long getFileLength() { return fileLength; }
    public void setFileLength(long fileLength) { this.fileLength = fileLength; }
    public long getFinished() { return finished; }
    public void setFinished(long finished) { this.finished = finished; }
    public long getLastSpeed() { return lastSpeed; }
    public void setLastSpeed(long lastSpeed) { this.lastSpeed = lastSpeed; }
    public float getProcess() { return process; }
    public void setProcess(float process) { this.process = process; }
    public String getPackageName() { return packageName; }
    public void setPackageName(String packageName) { this.packageName = packageName; }
    public long getVersionCode() { return versionCode; }
    public void setVersionCode(long versionCode) { this.versionCode = versionCode; }
    public String getFinalFilePath() { return finalFilePath; }
    public void setFinalFilePath(String finalFilePath) { this.finalFilePath = finalFilePath; }
    public long getPauseTime() { return pauseTime; }
    public void setPauseTime(long pauseTime) { this.pauseTime = pauseTime; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }

    @Override
    public String toString() {
        // Query-style key=value pairs joined by &, with values as they are; icon, speed, path and
        // times are left out.
        return "downloadID=" + downloadID + "&url=" + downloadURL + "&title=" + downloadTitle
                + "&extraInfo=" + extraInfo + "&status=" + status + "&finished=" + finished
                + "&length=" + fileLength + "&packageName=" + packageName;
    }
}
