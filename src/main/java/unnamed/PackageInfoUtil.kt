/*
 * Delegates to AppUtil.getPackageInfo and reads this app's own version from it, giving "" and 0
 * when the context is null or no package info is found.
 */
package unnamed

import android.content.Context
import android.content.pm.PackageInfo

/**
 * Package info of an installed app, and this app's own version.
 */
object PackageInfoUtil {

    fun getPackageInfo(context: Context, packageName: String?): PackageInfo? = AppUtil.getPackageInfo(context, packageName)

    fun getVersionName(context: Context?): String = context?.let { getPackageInfo(it, it.packageName)?.versionName } ?: ""

    fun getVersionCode(context: Context?): Int = context?.let { getPackageInfo(it, it.packageName)?.versionCode } ?: 0
}
