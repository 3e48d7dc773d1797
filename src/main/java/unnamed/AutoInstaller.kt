/*
 * Launches installation of an APK in one of two ways: an explicit intent to the install guide
 * activity, carrying path, URL, ad id and source as extras, or an ACTION_VIEW intent that hands
 * the file to the system package installer. FLAG_ACTIVITY_NEW_TASK lets either launch start from a
 * non-Activity context.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.support.v4.content.FileProvider
import java.io.File

/**
 * Installs a downloaded APK: through the install guide (InstallDialog) or straight with the
 * system installer.
 */
object AutoInstaller {
    /**
     * Used both as the activity's class name and as the prefix of every extra key.
     */
    private const val INSTALL_DIALOG = "com.tencent.mna.ztsdk.InstallDialog"

    /** Opens the install guide for the file; the extras are InstallDialog's EXTRA_* names. */
    @JvmStatic
    fun install(context: Context, extraInfo: String?, url: String?, path: String?, source: String) {
        val intent = Intent().setClassName(context, INSTALL_DIALOG)
            .putExtra("$INSTALL_DIALOG.File.Path", path)
            .putExtra("$INSTALL_DIALOG.url", url)
            .putExtra("$INSTALL_DIALOG.adid", extraInfo)
            .putExtra("$INSTALL_DIALOG.install.source", source)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Hands the file to the system installer. */
    @JvmStatic
    fun install(context: Context, path: String) {
        val file = File(path)
        val uri = if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        } else {
            Uri.fromFile(file)
        }
        val intent = Intent(Intent.ACTION_VIEW).setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    @JvmStatic
    fun autoInstall(context: Context?, extraInfo: String?, url: String?, path: String, source: String) {
        // A null context returns without launching anything.
        install(context ?: return, extraInfo, url, path, source)
    }
}
