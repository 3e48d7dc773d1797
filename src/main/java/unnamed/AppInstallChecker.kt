/*
 * Waits for packages to appear on the device after a download, polling until each package is found
 * or its deadline passes, and reports one result per entry. addAppCheck either reports at once
 * when the package is already present, or adds or refreshes an entry in checkList and calls
 * startCheck. startCheck schedules a single InstallCheckTask, guarded by the checking flag. Each
 * run of the task checks every entry, reports success or timeout, and drops finished entries. Once
 * the list is empty, the task clears checking and unregisters itself, so a later addAppCheck
 * starts a fresh task.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo
import com.tencent.mna.ztsdk.api.DownloadItem
import com.tencent.mna.ztsdk.api.ZTSDKApi

object AppInstallChecker {
    private const val TAG = "AppInstallChecker"

    /**
     * The format is "<interval>_<timeout>". The timeout is in seconds, because it is multiplied by
     * 1000 before being added to currentTimeMillis.
     */
    private const val DEFAULT_QUERY_CONFIG = "30_300"
    private var intervalSeconds = 30
    private var timeoutSeconds = 300

    /**
     * Set by startCheck and cleared only when the task finds checkList empty, so at most one
     * InstallCheckTask is added while this stays true.
     */
    private var checking = false

    /**
     * Holds one pending install per package name. Only packageName is fixed; addAppCheck
     * overwrites the other fields in place when the same package is added again.
     */
    data class Checker(
        val packageName: String,
        var endTime: Long,
        var context: Context,
        var source: String,
        var primaryKey: String,
        var downloadURL: String,
        var apkPath: String,
        var apkVersionCode: Int,
        var popType: String
    )

    init {
        /**
         * A null config falls back to the default. Any count of parts other than two keeps the
         * field defaults, and a non-numeric part makes toInt throw here.
         */
        val queryConfigList = (CloudConfigStore.getConfig("QueryInstall", DEFAULT_QUERY_CONFIG) ?: DEFAULT_QUERY_CONFIG).split("_")
        if (queryConfigList.size == 2) {
            intervalSeconds = queryConfigList[0].toInt()
            timeoutSeconds = queryConfigList[1].toInt()
        }
    }

    private val checkList = ArrayList<Checker>()

    class InstallCheckTask : ScheduledTask() {
        override fun run() {
            Logger.w(TAG, "checking")
            // The task ends itself here, and clearing checking lets the next startCheck schedule a
            // new one.
            if (checkList.isEmpty()) {
                checking = false
                TaskScheduler.getInstance().removeTask(getTaskName())
                log("check list is empyt, stop check")
                EventLogger.logMessage("$TAG(应用安装检测)--------------------\n结束")
                return
            }
            val finishedList = ArrayList<Checker>()
            for (item in checkList) {
                var installed: PackageInfo? = null
                try {
                    // An exception leaves installed null, so the entry is treated as not yet
                    // installed and waits for a later run or its deadline.
                    installed = PackageInfoUtil.getPackageInfo(item.context, item.packageName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A found package is reported with result 1, and its download task is deleted by
                // the ID derived from its URL.
                if (installed != null && item.apkVersionCode == item.apkVersionCode) {
                    log("check app install success, ${item.packageName}")
                    EventLogger.logMessage("$TAG(应用安装检测)--------------------\n安装成功")
                    InstallEventReporter.reportInstallResult(
                        item.context,
                        item.source,
                        item.primaryKey,
                        item.downloadURL,
                        item.apkPath,
                        item.popType,
                        1
                    )
                    ZTSDKApi.deleteTask(DownloadItem.getDownloadIDByURL(item.downloadURL), true)
                    finishedList.add(item)
                    continue
                }
                // With the default timeout, an entry added at time T is reported here with result
                // 2 on the first run after T + 300000 ms.
                if (System.currentTimeMillis() > item.endTime) {
                    log("check app install time out, ${item.packageName}")
                    EventLogger.logMessage("$TAG(应用安装检测)--------------------\n安装失败")
                    InstallEventReporter.reportInstallResult(
                        item.context,
                        item.source,
                        item.primaryKey,
                        item.downloadURL,
                        item.apkPath,
                        item.popType,
                        2
                    )
                    finishedList.add(item)
                    continue
                }
                log("checking again")
            }
            // Entries are removed after the loop because changing an ArrayList while iterating it
            // makes the iterator throw ConcurrentModificationException.
            checkList.removeAll(finishedList)
        }

        override fun getMyInterval(): Int {
            // With the default interval of 30, this returns 60.
            return intervalSeconds * 2
        }

        override fun getNextEarlyRunTime(): Int {
            return 0
        }

        override fun getTaskName(): String {
            return CHECK_TASK_NAME
        }
    }

    fun addAppCheck(
        packageName: String,
        context: Context,
        source: String,
        primaryKey: String,
        url: String,
        apkPath: String,
        apkVersionCode: Int,
        popType: String
    ) {
        // A package that is already present is reported with result 6 and never tracked or
        // scheduled.
        val info = PackageInfoUtil.getPackageInfo(context, packageName)
        if (info != null) {
            EventLogger.logMessage("$TAG(应用安装检测)--------------------\n本地已安装 $packageName")
            InstallEventReporter.reportInstallResult(
                context,
                source,
                primaryKey,
                url,
                apkPath,
                popType,
                6
            )
            return
        }
        var has = false
        log("add check app -> $packageName")
        EventLogger.logMessage("$TAG(应用安装检测)--------------------\n新增 $packageName")
        // Matching is by package name only, so a second request refreshes the existing entry
        // instead of adding a duplicate.
        for (item in checkList) {
            if (item.packageName == packageName) {
                // The deadline restarts from now, so re-adding a package extends its wait by the
                // full timeout.
                item.endTime = System.currentTimeMillis() + timeoutSeconds * 1000
                item.context = context
                item.source = source
                item.primaryKey = primaryKey
                item.downloadURL = url
                item.apkPath = apkPath
                item.apkVersionCode = apkVersionCode
                item.popType = popType
                Logger.w(TAG, "$packageName had start checked")
                has = true
                break
            }
        }
        if (!has) {
            checkList.add(Checker(packageName, System.currentTimeMillis() + timeoutSeconds * 1000, context, source, primaryKey, url, apkPath, apkVersionCode, popType))
        }
        // This is reached for both new and refreshed entries, and it does nothing while a task is
        // already scheduled.
        startCheck()
    }

    fun startCheck() {
        if (!checking) {
            checking = true
            log("start check app install ")
            EventLogger.logMessage("$TAG(应用安装检测)--------------------\n")
            TaskScheduler.getInstance().addTask(InstallCheckTask())
        }
    }

    private const val CHECK_TASK_NAME = "ZTSDK_Install_Check_Task"

    private fun log(log:String) {
        Logger.w(TAG, log)
    }

}
