package unnamed

import android.content.pm.PackageManager
import com.tencent.mna.ztsdk.download.DownloadConfig

/**
 * Reads the channel information of an APK file: its application meta-data as "name=value" pairs
 * joined by "&", or null when the file is no APK or has none.
 */
object ApkMetaReader {
    fun read(apkPath: String): String? {
        val context = DownloadConfig.getContext() ?: return null
        val meta = context.packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_META_DATA)
            ?.applicationInfo?.metaData ?: return null
        return meta.keySet().joinToString("&") { it + "=" + meta.get(it) }
    }
}
