/*
 * Performs one-time startup of the core: it loads configuration, logs build and device details
 * outside official builds, sets up Beacon analytics and Bugly crash reporting, and stores the
 * screen size in MnaContext. An initialized flag guards init, and init is synchronized, so callers
 * racing on it run the body only once. The public setter can clear the flag so the next init runs
 * again. loginUser is called later, and it replaces the device-key user ID set during init with
 * the given openid in Beacon, Bugly and ZTSDKApi.
 */
package com.tencent.mocmna.framework

import android.content.Context
import android.os.Process
import android.util.Log
import com.tencent.beacon.event.UserAction
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.cmocmna.framework.R
import com.tencent.mna.lib.utils.device.DisplayUtil
import com.tencent.mna.lib.utils.device.OSUtils
import com.tencent.mna.ztsdk.api.ZTSDKApi
import unnamed.ConfigLoader
import unnamed.LogHelper2

object MnaCoreInit {
    private var initialized = false

    @JvmName("getInitialized") fun getInitialized() :Boolean {
        return initialized
    }
    @JvmName("setInitialized") fun setInitialized(b:Boolean) {
        initialized = b
    }

    @Synchronized fun init(ctx: Context) {
        if (initialized) {
            return
        }
        // The flag is set before any work, so if a later step throws, the flag stays true and
        // further calls return early.
        initialized = true

        //加载配置文件
        ConfigLoader.init(MnaContext.getApplicationContext(), "config.default"
                , !MnaContext.isOfficial())
        // Loaded after config.default. In both calls the third argument is true only for
        // non-official builds.
        ConfigLoader.loadLoaclFile(ctx, "config.others"
                , !MnaContext.isOfficial())

        if (!MnaContext.isOfficial()) {
            Log.e(MnaContext.getTag(), "———————————————————————— 版本信息 ————————————————————————")
            Log.e(MnaContext.getTag(), "isDebug: "+ MnaContext.isDebug()+" ;isOfficial: "+ MnaContext.isOfficial())
            Log.e(MnaContext.getTag(), "tag: " + MnaContext.getTag())
            Log.e(MnaContext.getTag(), "version: " + MnaContext.getVersionNameAndCode())
            Log.e(MnaContext.getTag(), "DeviceId: " + MnaContext.getDeviceId()+" ;DeviceKey: "+ MnaContext.getDeviceKey())
            Log.e(MnaContext.getTag(), "APPInstalledTime: "+ MnaContext.getAPPInstalledTime()+" ;VersionInstalledTime: "+ MnaContext.getVersionInstalledTime())
            Log.e(MnaContext.getTag(), "———————————————————————— 版本信息 ————————————————————————")
        }
        // initBeacon's isOfficial parameter gets a literal false here, not
        // MnaContext.isOfficial(), so both setLogAble flags end up false.
        initBeacon(ctx, false)
        initBugly(ctx)

        //保存屏幕大小
        val x = DisplayUtil.getRealScreenSizeX(MnaContext.getApplicationContext())
        val y = DisplayUtil.getRealScreenSizeY(MnaContext.getApplicationContext())
        // The shorter side is stored as width and the longer as height, so the values do not
        // depend on orientation; for example, x=2340 and y=1080 store width 1080 and height 2340.
        MnaContext.setScreenWidth(Math.min(x, y))
        MnaContext.setScreenHeight(Math.max(x, y))
    }

    /**
     * Called after init. delta is passed only to ZTSDKApi, while openid becomes the user ID in all
     * three SDKs.
     */
    fun loginUser(delta: Int,openid :String) {
        LogHelper2.logDebug("initUserLoginRetBeforeGetUser in JYGame:"+openid)
        UserAction.setUserID(openid)
        CrashReport.setUserId(openid)
        ZTSDKApi.setUserName(delta,openid)
    }


    /**
     * Any exception from the Beacon calls is caught and only logged, so init still goes on to
     * Bugly and the screen size.
     */
    private fun initBeacon(context: Context, isOfficial: Boolean) {
        try {
            UserAction.initUserAction(context)

            UserAction.setLogAble(isOfficial, isOfficial)
            UserAction.setAppKey(MnaContext.getApplicationContext()?.getString(R.string.appid_beacon))
            // The device key serves as the Beacon user ID until loginUser replaces it.
            UserAction.setUserID(MnaContext.getDeviceKey().toString())
            UserAction.setAppVersion(MnaContext.getVersionNameAndCode())
            LogHelper2.logDebug("初始化灯塔成功")
        } catch (ex: Exception) {
            LogHelper2.logError("初始化灯塔失败")
        }

    }

    private fun initBugly(context: Context) {
        // The Bugly setup is the lambda passed to MnaContext.initModule with false, and that
        // method decides when it runs. Unlike initBeacon, it has no try/catch here.
        MnaContext.initModule({
           //初始化Bugly
            val strategy = CrashReport.UserStrategy(context)
            // Upload is enabled when the current process name equals the package name, or when no
            // name is found (null).
            strategy.setUploadProcess(run {
                val packageName = context.packageName
                val processName = OSUtils.getProcessName(Process.myPid())
                processName == null || processName == packageName
            })
            CrashReport.initCrashReport(context, MnaContext.getApplicationContext()?.getString(R.string.appid_bugly), MnaContext.isDebug(), strategy)
            CrashReport.setAppChannel(context, MnaContext.getChannelID())
            CrashReport.setAppVersion(context, MnaContext.getVersionNameAndCode())
            LogHelper2.logDebug("MnaContext.getDeviceKey().toString():"+MnaContext.getDeviceKey().toString())
            CrashReport.setUserId(MnaContext.getDeviceKey().toString())
        }, false)
    }
}
