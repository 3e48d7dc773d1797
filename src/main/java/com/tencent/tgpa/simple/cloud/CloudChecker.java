/*
 * Keeps the cloud config current: refreshConfig first loads any cached vmpcloudconfig.json into
 * ConfigParser, then starts a ConfigDownloader thread at most once per six hours. That thread
 * builds a query URL from device and package details and fetches it. It checks the JSON envelope
 * and passes the data field to ConfigParser; if that parses, it writes the data back to the same
 * cache file. The outcome is kept in a DownloadStatus field and logged after the run time is
 * reported. lastDownloadTime is the only state shared between calls.
 */
package com.tencent.tgpa.simple.cloud;

import android.os.Build;

import com.tencent.tgpa.simple.common.DownloadStatus;
import com.tencent.tgpa.simple.d.StateFlag;
import com.tencent.tgpa.simple.e.AppContext;
import com.tencent.tgpa.simple.e.FileUtil;
import com.tencent.tgpa.simple.e.HttpClient;
import com.tencent.tgpa.simple.e.Logger;
import com.tencent.tgpa.simple.e.Reporter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

public final class CloudChecker {

    // Settings: the cloud config hosts (test and release), set before init.
    public static String API_HOST_TEST = "https://testcloud.service.example/cloud_ctrl?";
    public static String API_HOST_NORMAL = "https://cloud.service.example/cloud_ctrl?";

    /**
     * Epoch milliseconds of the last download start, 0 until the first one in this process; it is
     * stamped when a thread starts, not on success, so a failed attempt also blocks retries for
     * the full window.
     */
    private static long lastDownloadTime;
    /**
     * CloudChecker入口方法，调用此方法来更新缓存中（如果有）的配置，或者下载新的配置文件并更新缓存
     */
    public static void refreshConfig() {
        //在刷新缓存配置时，先看看本地有没有配置，如果有则读本地的配置做第一次缓存配置，然后再判断是否需要下载云控
        String filePath = AppContext.getFilesDirPath() + File.separator + "vmpcloudconfig.json";
        // The cache is parsed on the caller's thread before any download, so ConfigParser holds
        // the last saved config even when no fetch follows.
        if (FileUtil.fileExists(filePath)) {
            try {
                Logger.logInfo("start to load local config . ");
                String localConfig = FileUtil.readFile(filePath);
                // A false parse and a read exception are both only logged; refresh still goes on
                // to the download check.
                Logger.logInfo(ConfigParser.getInstance().parse(localConfig) ? "parse local cloud config parse success." : "parse local cloud config parse exception, ple check it's content.");
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logInfo("read local cloud config exception.");
            }
        } else {
            Logger.logInfo("no local cloud config was found.");
        }

        // 4.根据条件判断是否需要下载
        // 判断上次更新时间是否在6小时内
        if (lastDownloadTime != 0 && System.currentTimeMillis() - lastDownloadTime <= 21600000) {
            return;  // 若小于，则直接返回
        }
        // Stamped before the thread starts, so a call made while a download is still running
        // returns early instead of starting a second thread.
        lastDownloadTime = System.currentTimeMillis();

        // 5.开始下载云控文件并保存
        new Thread(new ConfigDownloader()).start();
    }


    /*
     * 下载配置文件
     */
    static final class ConfigDownloader implements Runnable {
        /**
         * Overwritten by the first failure step reached; run's finally block reads it on every
         * exit.
         */
        private DownloadStatus result = DownloadStatus.SUCCESS;

        private ConfigDownloader() {
        }

        /*
         * 将下载结果通过日志形式打印出来
         */
        private void reportResult() {
            String resultLog;
            switch (result) {
                case DOWNLOAD_CONFIG_EXCEPTION:
                    resultLog = "download cloud config is null. ";
                    break;
                case DOWNLOAD_CONFIG_EMPTY:
                    resultLog = "download cloud config is empty. ";
                    break;
                case DOWNLOAD_CONFIG_CONTENT_ERROR:
                    resultLog = "download cloud config is error.";
                    break;
                case DOWNLOAD_CONFIG_CONTENT_NOT_JSON:
                    resultLog = "content is not json format.";
                    break;
                case DOWNLOAD_CODE_EXCEPTION:
                    resultLog = "download cloud config exception.";
                    break;
                case DOWNLOAD_REPORT_EXCEPTION:
                    resultLog = "report download result exception. ";
                    break;
                default:
                    resultLog = "download cloud config success.";
            }
            Logger.logInfo(resultLog);
        }

        /*
         * 下载实现方法
         */
        @Override
        public final void run() {
            Logger.logInfo("CloudChecker download config thread start.");
            long startTime = System.currentTimeMillis();

            //记录通过公网下载云控文件的耗时
            HashMap<String, String> reportParam = new HashMap<String, String>();
            // The finally block runs on every exit, early returns included, so reporting and
            // reportResult follow each attempt; any Throwable not caught inside becomes
            // DOWNLOAD_CODE_EXCEPTION.
            try {
                // 1.获取json请求的关键参数信息
                String appPkgName = AppContext.getAppPackageName();
                String osVer = Build.VERSION.RELEASE;
                String manufacturer = Build.MANUFACTURER;
                String model = Build.MODEL;
                // 申请云控配置
                String requestUrl = (StateFlag.isEnabled() ? CloudChecker.API_HOST_TEST : CloudChecker.API_HOST_NORMAL)
                        + "plat_type=Android"
                        + "&os_version=" + osVer
                        + "&manufacturer=" + manufacturer
                        + "&model=" + model
                        + "&pkg_name=" + appPkgName
                        + "&ver_code" + "=" + 8
                        + "&ver_name=1.0.8";

                Logger.logInfo("request url: " + requestUrl);

                // 2.下载配置文件
                HttpClient client = new HttpClient();
                client.connectTimeout = 5000;
                client.readTimeout = 5000;
                String cloudContent = client.fetchUrl(requestUrl);

                //下载成功,则进行校验
                if (cloudContent == null) {
                    result = DownloadStatus.DOWNLOAD_CONFIG_EXCEPTION;
                    return;
                }

                if (cloudContent.isEmpty()) {
                    result = DownloadStatus.DOWNLOAD_CONFIG_EMPTY;
                    return;
                }

                Logger.logInfo("CloudChecker download config content: " + cloudContent);

                // Any exception here, from JSON parsing, ConfigParser, or opening or closing the
                // file, is recorded as DOWNLOAD_CONFIG_CONTENT_NOT_JSON.
                try {
                    JSONObject json = new JSONObject(cloudContent);
                    // optInt yields 0 when ret is missing, so an envelope without ret passes this
                    // check.
                    if (json.optInt("ret") != 0) {
                        result = DownloadStatus.DOWNLOAD_CONFIG_CONTENT_ERROR;
                        return;
                    }
                    String data = json.optString("data");
                    boolean isValid = ConfigParser.getInstance().parse(data);
                    if (!isValid) {
                        result = DownloadStatus.PARSE_JSON_CONFIG_EXCEPTION;
                        return;
                    }

                    // The file is overwritten only after the new data parses, so rejected content
                    // leaves the previous cache for the next refresh.
                    String filePath = AppContext.getFilesDirPath() + File.separator + "vmpcloudconfig.json";
                    FileOutputStream outputStream = new FileOutputStream(filePath);
                    try {
                        outputStream.write(data.getBytes());
                    } catch (Exception e) {
                        Logger.logInfo("FileUtil:saveFile: exception.");
                    } finally {
                        outputStream.close();
                    }
                    Logger.logInfo("CloudChecker save config success.");
                } catch (Exception e) {
                    result = DownloadStatus.DOWNLOAD_CONFIG_CONTENT_NOT_JSON;
                    return;
                }

            } catch (Throwable e) {
                e.printStackTrace();
                result = DownloadStatus.DOWNLOAD_CODE_EXCEPTION;
            } finally {
                // reportParam carries only run_time, the milliseconds since the thread began; a
                // reporting failure replaces the result with DOWNLOAD_REPORT_EXCEPTION before it
                // is logged.
                try {
                    long runTime = System.currentTimeMillis() - startTime;
                    reportParam.put("run_time", String.valueOf(runTime));
                    Logger.logInfo("CloudChecker download config thread run time: " + runTime);
                    Reporter.report(reportParam);
                } catch (Exception e) {
                    result = DownloadStatus.DOWNLOAD_REPORT_EXCEPTION;
                }
                reportResult();
            }
        }
    }


}
