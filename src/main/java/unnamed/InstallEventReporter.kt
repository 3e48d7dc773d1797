/*
 * Builds install report events. reportInstallInit lists which downloaded games are installed. The
 * other three share post, which fills source, URL, action type, time and popup, and reads the
 * package name, version and channel from the APK file. It adds the installed version and channel
 * of that package when one is present, and sends everything with the ad id as the primary key.
 */
package unnamed

import android.content.Context
import com.tencent.mna.ztsdk.download.DownloadConfig
import unnamed.StatKeys.EventKeys
import unnamed.StatKeys.InstallKeys

/**
 * Install reports: the installed games at start, then action_type 2 for the install guide popup, 3
 * for its button and 4 for the install result.
 */
object InstallEventReporter {

    /**
     * Lists each downloaded game that is installed, with its installed version and channel.
     */
    fun reportInstallInit(reporter: EventReporter, context: Context) {
        val info = StringBuilder()
        for (item in DownloadConfig.getAllTask()) {
            // Tasks for which getPackageInfo gives null are skipped, so with none installed the
            // info string is empty.
            val installed = PackageInfoUtil.getPackageInfo(context, item.packageName) ?: continue
            // Each entry reads like "pkg version: 12 channel: ..." and ends in a newline.
            info.append(installed.packageName).append(" version: ").append(installed.versionCode)
                .append(" channel: ").append(ApkInfoHelper.getInstalledApkInfo(context, installed.packageName)).append("\n")
        }
        val data = HashMap<String, String>()
        data[InstallKeys.installInfoKey] = info.toString()
        // Sent with an empty primary key through the given reporter instance, not the static
        // EventReporter.postEvent that post uses.
        reporter.postEvent(EventKeys.eventInstallInitKey, "", System.currentTimeMillis(), data)
    }

    @JvmStatic
    fun reportInstallPopup(context: Context, source: String, adId: String, url: String, path: String, popup: String) {
        post(context, source, adId, url, path, popup, 2, null)
    }

    @JvmStatic
    fun reportInstallPopupAction(context: Context, source: String, adId: String, url: String, path: String, popup: String) {
        post(context, source, adId, url, path, popup, 3, null)
    }

    @JvmStatic
    fun reportInstallResult(context: Context, source: String, adId: String, url: String, path: String, popup: String, result: Int) {
        post(context, source, adId, url, path, popup, 4, result)
    }

    private fun post(context: Context, source: String, adId: String, url: String, path: String, popup: String,
                     actionType: Int, result: Int?) {
        val data = HashMap<String, String>()
        data[InstallKeys.sourceKey] = source
        data[InstallKeys.urlKey] = url
        data[InstallKeys.actionTypeKey] = actionType.toString()
        data[InstallKeys.actionTimeKey] = System.currentTimeMillis().toString()
        data[InstallKeys.popupKey] = popup
        // The file's package and version come from the APK, the installed ones from the system.
        val file = try { context.packageManager.getPackageArchiveInfo(path, 0) } catch (e: Exception) { null }
        if (file != null) {
            data[InstallKeys.androidPkgnameKey] = file.packageName
            data[InstallKeys.fileVersionKey] = file.versionCode.toString()
            data[InstallKeys.fileChannelKey] = ApkInfoHelper.readApkInfo(path)
            val installed = PackageInfoUtil.getPackageInfo(context, file.packageName)
            if (installed != null) {
                data[InstallKeys.apkVersionKey] = installed.versionCode.toString()
                data[InstallKeys.apkChannelKey] = ApkInfoHelper.getInstalledApkInfo(context, file.packageName)
            }
        }
        // Only the result report (action 4) carries installResultKey.
        if (result != null) {
            data[InstallKeys.installResultKey] = result.toString()
        }
        EventReporter.postEvent(EventKeys.eventInstallKey, adId, System.currentTimeMillis(), data)
    }
}
