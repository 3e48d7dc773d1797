/*
 * Static entry point of the SDK: each method forwards to a singleton or static helper. Download
 * tasks go to DownloadConfig.DownloadDebugSwitch, ad work goes to AdReporter and EventReporter,
 * and lifecycle events go to TDataMaster. init sets the helpers up, and the task list getters
 * return what the download switch reports. The class holds no state of its own apart from the two
 * version constants.
 */
package com.tencent.mna.ztsdk.api;

import android.content.Context;

import com.tencent.mna.ztsdk.InstallGuideManager;
import com.tencent.mna.ztsdk.download.DownloadConfig;
import com.tencent.tdm.TDataMaster;
import com.tencent.tgpa.simple.TGPAManager;

import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import unnamed.AdReporter;
import unnamed.ApkInfoHelper;
import unnamed.AutoInstaller;
import unnamed.CloudConfigStore;
import unnamed.CloudHelper;
import unnamed.FileLogWriter;
import unnamed.LoginState;
import unnamed.EventReporter;

/**
 * 核心API，主要是下载及广告上报
 */
public class ZTSDKApi {
    public static final String VERSION_NAME = "1.0.2";
    /**
     * getVersionCode widens this int to long, so callers receive 110L.
     */
    public static final int VERSION_CODE = 110;

    /**
     * Requests cloud config before the other helpers are set up and initialises EventReporter
     * before starting it with the same context; TGPAManager is initialised last. The listener
     * given here reaches the download switch along with the app id, channel and debug flag, and
     * isDebug is also passed to EventReporter, FileLogWriter and CloudConfigStore.
     */
    public static final void init(
            Context context,
            String debugAppId,
            int channelId,
            DownloadListener listener,
            Boolean isDebug
    ) {
        CloudHelper.INSTANCE.requestCloudConfig();
        EventReporter.INSTANCE.init(context, debugAppId, isDebug);
        DownloadConfig.DownloadDebugSwitch.init(context, debugAppId, channelId, listener, isDebug);
        FileLogWriter.INSTANCE.init(context, isDebug);
        CloudConfigStore.INSTANCE.init(context, isDebug);
        InstallGuideManager.INSTANCE.fetchInstallGuide();
        EventReporter.INSTANCE.start(context);
        TGPAManager.init(context);
    }

    public static void onCreate(Context context) {
    }

    /**
     * Pairs with removeDownloadListener, and both pass the listener instance straight to the
     * download switch.
     */
    public static final void addDownloadListener(DownloadListener listener) {
        DownloadConfig.DownloadDebugSwitch.addListener(listener);
    }

    public static final void removeDownloadListener(DownloadListener listener) {
        DownloadConfig.DownloadDebugSwitch.removeListener(listener);
    }

    /**
     * needStart is passed through unchanged, so the download switch decides whether the task
     * begins at once.
     */
    public static final void addTask(
            @NotNull DownloadItem data,
            boolean needStart) {
        DownloadConfig.DownloadDebugSwitch.addTask(data, needStart);
    }

    /**
     * Looks a task up by URL, whereas the pause, resume and delete calls take the download id.
     */
    public static final DownloadItem getTaskByDownloadURL(
            @NotNull String downloadUrl
    ) {
        return DownloadConfig.DownloadDebugSwitch.getTask(downloadUrl);
    }

    /**
     * Callers cannot choose the two extra flags: every pause through this API passes true and then
     * false alongside the id.
     */
    public static final void pauseTask(@NotNull long downloadID) {
        DownloadConfig.DownloadDebugSwitch.pauseTask(downloadID, true, false);
    }


    /**
     * mustResume is forwarded as given; the row's resume and retry buttons both pass true.
     */
    public static final void resumeTask(
            long downloadId,
            boolean mustResume
    ) {
        DownloadConfig.DownloadDebugSwitch.resumeTask(downloadId, mustResume);
    }

    public static final void deleteTask(
            long downloadId,
            boolean deleteFile
    ) {
        DownloadConfig.DownloadDebugSwitch.deleteTask(downloadId, deleteFile);
    }

    /**
     * Each bulk pause and resume call below forwards to one matching download switch method, with
     * no arguments beyond mustResume.
     */
    public static final void pauseAllTask() {
        DownloadConfig.DownloadDebugSwitch.pauseAll();
    }

    public static final void pauseDownloadingTask() {
        DownloadConfig.DownloadDebugSwitch.pauseDownloading();
    }

    public static final void pauseWaitingTask() {
        DownloadConfig.DownloadDebugSwitch.pauseWaiting();
    }

    public static final void resumeAllTask(boolean mustResume) {
        DownloadConfig.DownloadDebugSwitch.resumeAll(mustResume);
    }

    public static final void resumeFailedTask(boolean mustResume) {
        DownloadConfig.DownloadDebugSwitch.resumeFailed(mustResume);
    }

    public static final void resumePauseTask(boolean mustResume) {
        DownloadConfig.DownloadDebugSwitch.resumePause(mustResume);
    }

    /**
     * The list getters hand back whatever List the download switch returns, and nothing is copied
     * here.
     */
    @NotNull
    public static final List getAllTask() {
        return DownloadConfig.DownloadDebugSwitch.getAllTask();
    }

    @NotNull
    public static final List getFinishedTask() {
        return DownloadConfig.DownloadDebugSwitch.getFinishedTask();
    }

    @NotNull
    public static final List getDownloadingTask() {
        return DownloadConfig.DownloadDebugSwitch.getDownloadingTask();
    }

    @NotNull
    public static final List getWaitingTask() {
        return DownloadConfig.DownloadDebugSwitch.getWaitingTask();
    }

    /**
     * Both channel lookups delegate to ApkInfoHelper: this one reads the APK file at filePath, and
     * the next one reads an installed package.
     */
    @NotNull
    public static final String getChannelByPath(
            String filePath
    ) {
        return ApkInfoHelper.INSTANCE.readApkInfo(filePath);
    }

    @NotNull
    public static final String getChannelByPackageName(
            @NotNull Context context,
            String packageName
    ) {
        return ApkInfoHelper.INSTANCE.getInstalledApkInfo(context, packageName);
    }

    /**
     * Tags the install with the source "api", whereas the list's install button passes
     * "list_button" to the same AutoInstaller.install.
     */
    public static void installWithDialogAPP(
            Context activity,
            String extraInfo,
            String downloadUrl,
            String filePath
    ) {
        AutoInstaller.install(activity, extraInfo, downloadUrl, filePath, "api");
    }

    public static void showADItem(
            String adposid,
            String advertid,
            HashMap<String, String> ext
    ) {
        // The ad position id, ad id and extra map reach AdReporter.reportEvent unchanged.
        AdReporter.INSTANCE.reportEvent(adposid, advertid, ext);

    }

    public static void clickADAndStartDownload(
            Context context,
            String clickUrl,
            String reportType,
            @NotNull DownloadItem item
    ) {
        AdReporter.INSTANCE.startDownloadTask(context, clickUrl, reportType, item);

    }

    public static void setUserName(
            int loginType,
            String userName
    ) {
        // Sets the platform before the uin on LoginState, and each call overwrites both.
        LoginState.INSTANCE.setPlatform(loginType);
        LoginState.INSTANCE.setUin(userName);

    }

    public static void onStart() {
        // The lifecycle hooks forward only to TDataMaster, except that onDestroy first destroys
        // the download switch.
        TDataMaster.getInstance().onStart();
    }

    public static void onResume() {
        TDataMaster.getInstance().onResume();
    }

    public static void onPause() {
        TDataMaster.getInstance().onPause();
    }

    public static void onStop() {
        TDataMaster.getInstance().onStop();
    }

    public static void onDestroy() {
        DownloadConfig.DownloadDebugSwitch.destroy();
        TDataMaster.getInstance().onDestroy();
    }

    public static String getReport(String advertid, String guid, String posid, String reportType, String matchInfo, String behavior, String reason) {
        // Returns the string EventReporter.buildAdUrl builds from the seven values, passed in the
        // same order; nothing is sent here.
        return EventReporter.INSTANCE.buildAdUrl(advertid, guid, posid, reportType, matchInfo, behavior, reason);
    }

    public static final long getVersionCode() {
        return (long) VERSION_CODE;
    }

    public static final String getVersionName() {
        return VERSION_NAME;
    }
}
