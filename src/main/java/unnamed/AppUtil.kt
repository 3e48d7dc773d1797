package unnamed

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.tencent.mna.lib.ui.utils.ToastUtil

/**
 * Installed apps: their package info, and opening one.
 */
object AppUtil {

    /** The installed package, or null when it is not installed. */
    @JvmStatic
    fun getPackageInfo(context: Context, packageName: String?): PackageInfo? {
        if (packageName.isNullOrEmpty()) {
            return null
        }
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /** Starts the app's launcher activity; tells the user when it has none. */
    @JvmStatic
    fun openApp(context: Context, title: String?, packageName: String?) {
        val intent = if (packageName.isNullOrEmpty()) null else context.packageManager.getLaunchIntentForPackage(packageName)
        if (intent == null) {
            ToastUtil.showShort(context, "无法打开" + (title ?: ""))
            return
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
