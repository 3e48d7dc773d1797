/*
 * Fetches update metadata from the cloud and acts on it in two ways. One is a user-visible dialog
 * flow; the other is a silent download-and-install flow. fetchUpdate is the shared step: it parses
 * the response, saves the result to UpdateInfoStore and calls either the success or the failure
 * lambda. silentCheckUpdate honours a system setting before fetching. silentStartUpdate downloads
 * the APK and installs it only after the MD5 and device check pass. Installation then uses
 * TmsCoreInstall or the reflective installForBlackshark hook.
 */
package com.tencent.mna.update

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.zallalia.android.lib.download.DownloadItem
import com.zallalia.android.lib.download.DownloadListener
import com.zallalia.android.lib.download.DownloadUtils
import com.tencent.mna.api.MnaCloudHelper
import com.tencent.mna.ext.ThreadManager
import com.tencent.mna.lib.ui.utils.ToastUtil
import com.tencent.mna.lib.utils.encypt.MD5
import com.tencent.mna.zhixin.ZhixinInfo
import com.tencent.mocmna.framework.MnaContext
import org.json.JSONObject
import unnamed.GsonHolder
import unnamed.HttpResponseCallback
import unnamed.LogHelper2
import unnamed.UpdateDialogHelper
import unnamed.UpdateInfo
import unnamed.UpdateInfoLiveData
import unnamed.UpdateInfoStore

object MnaUpdateHelper {
    private var TAG = "MnaUpdateHelper-> "

    fun checkUpdateAndShowDialog(activity: Activity, checkUpdateByUser: Boolean) {
        fetchUpdate({
            // The LiveData value is posted to the main thread through ThreadManager, and the dialog
            // is handled directly on the callback thread.
            ThreadManager.getInstance().execute {
                UpdateInfoLiveData.postValue(it)
            }

            UpdateDialogHelper.handleUpdateInfo(activity = activity, isNotify = checkUpdateByUser, info = it)
        } , { if (checkUpdateByUser) { ToastUtil.showLong(activity, "当前已是最新版本") } })
    }


    private fun fetchUpdate(successAction: (UpdateInfo) -> Unit, failedAction: () -> Unit) {
        MnaCloudHelper.getUpdateInfo(object : HttpResponseCallback {
            override fun onResponse(code: Int, response: String?) {
                // Only result code 0 with a non-empty body is parsed. Anything else goes to
                // failedAction.
                if (code == 0 && !TextUtils.isEmpty(response)) {
                    try {
                        // getString throws when the field is missing, which lands in the catch
                        // below.
                        val obj = JSONObject(response).getString("appUpdateInfo")
                        val updateInfo = GsonHolder.fromJson(obj, UpdateInfo::class.java)

                        if (updateInfo == null) {
                            LogHelper2.logDebug("$TAG:updateInfo null:")
                            failedAction.invoke()
                        } else {
                            // Saved before successAction runs, so the store already holds the info
                            // that callers receive.
                            UpdateInfoStore.save(updateInfo)
                            LogHelper2.logDebug("$TAG:fetchUpdate: $code $response updateType:${updateInfo.updateType}")
                            successAction.invoke(updateInfo)
                        }
                    } catch (e: Exception) {
                        // Because successAction runs inside this try, an exception it throws also
                        // ends in failedAction.
                        LogHelper2.logDebug("$TAG:fetchUpdate:" + e.message)
                        failedAction.invoke()
                    }

                } else {
                    LogHelper2.logDebug("$TAG:fetchUpdate: $code $response")
                    failedAction.invoke()
                }
            }
        })
    }

    fun silentCheckUpdate(context: Context, existAPP: Boolean) {
        // Defaults to 1 when the setting is absent, so updating is allowed unless the setting is
        // explicitly 0.
        val selfUpdate = Settings.System.getInt(context.contentResolver, "tencent_mocmna_self_update", 1)
        if (selfUpdate == 0) {
            LogHelper2.logDebug("$TAG:slientCheckAndUpdate selfUpdate is denied by user")
            if (existAPP) {
                LogHelper2.logDebug("$TAG:slientCheckAndUpdate not update bExist = $existAPP")
                MnaContext.exitAPP()
            }
        } else {
            fetchUpdate({
                // Only update types 7 and 5 download silently. Other types and fetch failures do
                // nothing.
                if (it.updateType == 7 || it.updateType == 5) {
                    silentStartUpdate(context, it.url, it.newVersionName, it.md5)
                }
            }, {})
        }
    }

    fun silentStartUpdate(context: Context, url: String?, version: String, md5: String?) {
        // For example, version "2.1.0" gives "mocmna_2.1.0.apk".
        val apkName = "mocmna_$version.apk"
        val request = DownloadItem()
        request.setNotificationVisibility(2)
        request.setFileName(apkName)
        // A null URL throws here, before any download is started.
        request.setDownloadURL(url ?: throw NullPointerException())

        DownloadUtils.startDownload(context, request, object : DownloadListener {
            override fun onError(error: Int, errmsg: String) {
                LogHelper2.logDebug("slientStartUpdate onError error:$error,errmsg:$errmsg")
            }

            override fun onSuccess(finalFileName: String) {
                val bSupport = SpecialModelUtils.isSurport()
                LogHelper2.logDebug("slientStartUpdate download installApkPath: " + finalFileName
                        + " ; bSupport = " + bSupport
                        + " ; ChannelInfo.isZhixin() = " + ZhixinInfo.isZhixin())

                // A null expected md5 never matches, so the file is left uninstalled, as it also
                // is on an unsupported model.
                if (MD5.getFileMD5(finalFileName).equals(md5, ignoreCase = true) && bSupport) {
                    if (ZhixinInfo.isZhixin()) {
                        TmsCoreInstall.silentInstall(context, context.packageName, finalFileName)
                    } else {
                        val bSuc = installForBlackshark(context, finalFileName)
                        LogHelper2.logInfo("installForBlackshark suc = $bSuc")
                    }
                }
            }

            override fun onProgress(total: Long, cur: Long) {
                LogHelper2.logDebug("slientStartUpdate onDownloadProgress total:$total,cur:$cur")
            }
        })
    }

    /**
     * 特殊设备安装APK
     */
    fun installForBlackshark(context: Context, apkPath:String): Boolean {
        var bSuc: Boolean
        // true only means the reflective call returned without throwing; any exception, including
        // a missing class or method, gives false.
        bSuc = try {
            LogHelper2.logInfo("installApk start")
            val cls = Class.forName("com.blackshark.co.CmocmnaHelper")
            val func = cls.getMethod("notifyEventToSys", Int::class.javaPrimitiveType, String::class.java)
            // The null receiver works only because the looked-up method is static.
            func.invoke(null, 0, apkPath)
            LogHelper2.logInfo("installApk end")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        return bSuc
    }
}
