/*
 * Keeps app-wide values in private fields that init fills once from the application, its manifest
 * meta-data, its package info and a private preferences file. Every getter returns these fields,
 * so before init they read as defaults: empty strings, 0, false, and official true. The screen
 * size is the exception, since it is set only from outside through the setters. Several values
 * have both a Kotlin property and a get or is method, and @JvmName keeps their JVM names from
 * clashing. initModule, the toast helpers and exitAPP rely on the stored context and the debug
 * flag.
 */
package com.tencent.mocmna.framework

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import com.tencent.mna.lib.ui.utils.ToastUtil
import com.tencent.mocmna.framework.base.ApplicationObserver
import unnamed.Supplier
import unnamed.TaskExecutor
import java.io.File
import java.util.UUID
import java.util.zip.CRC32

/**
 * The app's shared facts: the application context, build type, version, channel, device id and
 * key, install times, sign-in app ids and screen size. BaseApplication sets it up first.
 */
object MnaContext {
    /** isFirstStart(): the first start after an install. */
    const val START_FIRST_INSTALL = 3
    /** isFirstStart(): the first start after a version update. */
    const val START_FIRST_UPDATE = 2
    /** isFirstStart(): any later start. */
    const val START_NORMAL = 0

    /**
     * The preferences file holds the device id and the last version code that was seen.
     */
    private const val PREFS = "mna_context"
    private var context: Context? = null
    private var debug = false
    private var official = true
    private var channel = ""
    private var versionNameValue = ""
    private var versionCodeValue = 0
    /**
     * Made once per install and saved; empty until init runs.
     */
    private var deviceIdValue = ""
    /**
     * The CRC32 of the device id's bytes; 0 until init runs.
     */
    private var deviceKeyValue = 0L
    private var appInstalledTime = 0L
    private var versionInstalledTime = 0L
    private var qqAppid = ""
    private var wxAppid = ""
    private var firstStart = START_NORMAL
    private var screenWidthValue = 0
    private var screenHeightValue = 0

    /**
     * Reads the build type (debuggable flag), the manifest's meta-data (MNA_OFFICIAL, MNA_CHANNEL,
     * MNA_QQ_APPID, MNA_WX_APPID) and the package info, and keeps a device id made once per install.
     */
    fun init(app: Application) {
        context = app.applicationContext
        // True only for builds whose manifest sets the debuggable flag.
        debug = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
        val meta = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA).metaData
        // With no meta-data or no key, official stays true; otherwise it is true only if the value
        // is "true" in any letter case, which is the rule of String.toBoolean.
        official = meta?.get("MNA_OFFICIAL")?.toString()?.toBoolean() ?: true
        // Keys that are absent become empty strings.
        channel = meta?.get("MNA_CHANNEL")?.toString() ?: ""
        qqAppid = meta?.get("MNA_QQ_APPID")?.toString() ?: ""
        wxAppid = meta?.get("MNA_WX_APPID")?.toString() ?: ""
        val info = app.packageManager.getPackageInfo(app.packageName, 0)
        versionNameValue = info.versionName ?: ""
        @Suppress("DEPRECATION")
        versionCodeValue = info.versionCode
        // Both times are in milliseconds since the epoch.
        appInstalledTime = info.firstInstallTime
        versionInstalledTime = info.lastUpdateTime
        val prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        // Reuses the saved id; otherwise it makes a random UUID and removes the dashes, which
        // leaves 32 hex characters out of 36.
        deviceIdValue = prefs.getString("device_id", null) ?: UUID.randomUUID().toString().replace("-", "")
        // -1 means no version was ever saved: either this is the first start after install or the
        // app's data was cleared.
        val lastVersion = prefs.getInt("version_code", -1)
        // With 41 saved and 42 now, the result is START_FIRST_UPDATE; with 42 saved and 42 now, it
        // is START_NORMAL.
        firstStart = when (lastVersion) {
            -1 -> START_FIRST_INSTALL
            versionCodeValue -> START_NORMAL
            else -> START_FIRST_UPDATE
        }
        // Writes both values back so the next start compares against this version; after the first
        // write, the device id stays fixed.
        prefs.edit().putString("device_id", deviceIdValue).putInt("version_code", versionCodeValue).apply()
        // Derived from the id, so it stays stable for as long as the id does; Kotlin's toByteArray
        // uses UTF-8, and the value falls between 0 and 4294967295.
        deviceKeyValue = CRC32().apply { update(deviceIdValue.toByteArray()) }.value
    }

    val applicationContext: Context?
        @JvmName("applicationContextValue") get() = context

    fun getApplicationContext(): Context? = context

    val isDebug: Boolean
        @JvmName("isDebugValue") get() = debug

    fun isDebug(): Boolean = debug

    val isOfficial: Boolean
        @JvmName("isOfficialValue") get() = official

    fun isOfficial(): Boolean = official

    fun getTag(): String = "MNA"

    fun getVersionName(): String = versionNameValue

    val versionCode: Int
        @JvmName("versionCodeValue") get() = versionCodeValue

    fun getVersionCode(): Int = versionCodeValue

    /**
     * Version 1.2.0 with code 42, for example, gives "1.2.0(42)".
     */
    fun getVersionNameAndCode(): String = "$versionNameValue($versionCodeValue)"

    fun getDeviceId(): String = deviceIdValue

    val deviceKey: Long
        @JvmName("deviceKeyValue") get() = deviceKeyValue

    fun getDeviceKey(): Long = deviceKeyValue

    fun getAPPInstalledTime(): Long = appInstalledTime

    fun getVersionInstalledTime(): Long = versionInstalledTime

    fun getChannelID(): String = channel

    fun getQQAppid(): String = qqAppid

    fun getWXAppid(): String = wxAppid

    /** The folder that the log files go to. */
    fun getLogPath(): String {
        // Returns an empty string before init.
        val ctx = context ?: return ""
        // Uses the app's external files folder, falls back to internal storage when that is null,
        // and creates the log folder if it is missing.
        val dir = File(ctx.getExternalFilesDir(null) ?: ctx.filesDir, "log")
        dir.mkdirs()
        return dir.absolutePath
    }

    /** START_FIRST_INSTALL, START_FIRST_UPDATE or START_NORMAL for this process's start. */
    fun isFirstStart(): Int = firstStart

    val screenWidth: Int
        @JvmName("screenWidthValue") get() = screenWidthValue

    fun getScreenWidth(): Int = screenWidthValue

    /**
     * init never sets the screen size, so width and height stay 0 until these setters are called.
     */
    fun setScreenWidth(width: Int) {
        screenWidthValue = width
    }

    val screenHeight: Int
        @JvmName("screenHeightValue") get() = screenHeightValue

    fun getScreenHeight(): Int = screenHeightValue

    fun setScreenHeight(height: Int) {
        screenHeightValue = height
    }

    /**
     * Runs one init step, on a background thread when async is true, inline otherwise. A failing
     * step is logged and does not stop the caller.
     */
    fun initModule(block: () -> Unit, async: Boolean) {
        // The catch sits inside the Supplier, so it covers both the inline run and the executor
        // run; catching Throwable also stops errors, not just exceptions.
        val runnable = CallbackRunnable(object : Supplier<Unit> {
            override fun invoke() {
                try {
                    block()
                } catch (e: Throwable) {
                    android.util.Log.e(getTag(), "initModule failed", e)
                }
            }
        })
        // An inline run blocks the calling thread until the step ends.
        if (async) TaskExecutor.getInstance().execute(runnable) else runnable.run()
    }

    /** Shows a toast only while the app is in the foreground. */
    fun showToastJustAPPFront(msg: String) {
        // Depends on the started-activity count of ApplicationObserver; a toast requested while
        // the app is in the background is dropped, not queued.
        if (ApplicationObserver.isForeground()) {
            ToastUtil.showShort(context, msg)
        }
    }

    /** Shows a toast in debug builds only. */
    fun showDebug(msg: String) {
        // Depends on init having set debug, so nothing is shown before init runs.
        if (debug) {
            ToastUtil.showShort(context, msg)
        }
    }

    fun exitAPP() {
        ProcessKiller.run()
    }
}
