/*
 * Logs the request and hands the APK path to AutoInstaller.
 */
package com.tencent.mna.update

import android.content.Context
import unnamed.AutoInstaller
import unnamed.LogHelper2

/**
 * Install of the self-update for the Zhixin channel. An app without the system's install
 * privilege cannot install silently, so the file goes to the system installer.
 */
object TmsCoreInstall {
    fun silentInstall(context: Context, packageName: String, apkPath: String) {
        LogHelper2.logInfo("TmsCoreInstall silentInstall $packageName $apkPath")
        // packageName only reaches the log line; the install goes by apkPath alone.
        AutoInstaller.install(context, apkPath)
    }
}
