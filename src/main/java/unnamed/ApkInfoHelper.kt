package unnamed

import android.content.Context
import android.content.pm.PackageManager
import com.tencent.mna.ztsdk.api.DownloadItem
import com.tencent.mna.ztsdk.download.DownloadConfig

/**
 * Helper for reading APK information
 */
object ApkInfoHelper {

    /**
     * Get installed APK info for the given package name
     */
    fun getInstalledApkInfo(context: Context, packageName: String): String {
        try {
            val pm = context.applicationContext.packageManager
            // Matching ignores case, and the first match wins.
            val apps = pm.getInstalledApplications(PackageManager.GET_SIGNATURES)
            for (app in apps) {
                if (app.packageName.equals(packageName, ignoreCase = true)) {
                    return readApkInfo(app.sourceDir)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty string means the package was not found or the read failed.
        return ""
    }

    /**
     * Read APK info from file path
     */
    fun readApkInfo(apkFilePath: String): String {
        try {
            val info = ApkMetaReader.read(apkFilePath)
            // A null or empty result is reported as "", the same as a failure.
            if (info != null && info.length > 0) {
                return info
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Fills the task's version code from its downloaded APK.
     */
    fun fillPackageInfo(item: DownloadItem) {
        val info = DownloadConfig.getContext()?.packageManager?.getPackageArchiveInfo(item.finalFilePath ?: return, 0) ?: return
        item.versionCode = info.versionCode.toLong()
    }
}
