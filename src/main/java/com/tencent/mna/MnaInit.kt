/*
 * Starts the app's modules in a fixed order. Logging comes first, then routing, cloud
 * configuration, the vpncomm native library, networking, user, video player and speech, with the
 * delivery fetch last. initCore does its work only once, behind a synchronized flag check.
 * initExtra sets up the Wi-Fi wrapper and the download SDK and has no such guard. Several modules
 * receive the negation of MnaContext.isOfficial() as their flag.
 */
package com.tencent.mna

import android.content.Context
import com.tencent.mna.api.MnaCloudHelper
import com.tencent.mna.api.MnaNetWorkApi
import com.tencent.mna.api.ad.IntelDeliveryHelper
import com.tencent.mna.lib.devices.WifiManagerWrapper
import com.tencent.mna.router.MnaRouter
import com.tencent.mna.tts.MnaTTS
import com.tencent.mna.user.MnaUser
import com.tencent.mna.ztsdk.api.DownloadItem
import com.tencent.mna.ztsdk.api.DownloadListener
import com.tencent.mna.ztsdk.api.ZTSDKApi
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.lib.video.LibVideo
import unnamed.LogHelper2

object MnaInit {
    /**
     * Set before any module starts, so if a later step throws, further initCore calls still return
     * early and the remaining steps are not run.
     */
    var hasInit = false

    /**
     * Synchronized on the MnaInit object, so a second thread waits until the first finishes and
     * then sees hasInit as true.
     */
    @Synchronized
    fun initCore(ctx: Context) {
        if (hasInit) {
            return
        }
        hasInit = true
        LogHelper2.initialize(ctx, !MnaContext.isOfficial())
        MnaRouter.initRouter()
        MnaContext.initModule({ MnaCloudHelper.initCloudConf() }, true)
        initVpncomm()
        MnaNetWorkApi.init(ctx, !MnaContext.isOfficial())
        MnaUser.init()
        initPlayerBase(ctx)
        initTTS(ctx)
        MnaContext.initModule({ IntelDeliveryHelper.fetchNew() }, true)

    }

    /**
     * Has no hasInit check, so each call sets up the Wi-Fi wrapper and the download SDK again, and
     * processName is not used.
     */
    @Synchronized
    fun initExtra(ctx: Context, processName: String) {
        initDevice(ctx)
        initZTSDK(ctx)
    }

    /**
     * Only logs the given openid and stores nothing.
     */
    fun initUserLoginRetBeforeGetUser(openid: String) {
        LogHelper2.logDebug("initUserLoginRetBeforeGetUser in JYGame:$openid")
    }

    private fun initDevice(ctx: Context) {
        // The Wi-Fi setup is passed as a lambda to MnaContext.initModule rather than run directly
        // here.
        MnaContext.initModule({ WifiManagerWrapper.getInstance().init(ctx, !MnaContext.isOfficial()) }, true)
    }

    private fun initZTSDK(ctx: Context) {
                // Every callback in this listener only writes a debug line, and no download state
                // is kept here.
                ZTSDKApi.init(ctx, "100100", 2, object : DownloadListener {
                    override fun onProgress(item: DownloadItem) {
                        LogHelper2.logDebug("ZTSDKApi onProgress")
                    }

                    override fun onWait(item: DownloadItem) {
                        LogHelper2.logDebug("ZTSDKApi onWait")
                    }

                    override fun onStart(item: DownloadItem) {
                        LogHelper2.logDebug("ZTSDKApi onStart")
                    }

                    override fun onPause(item: DownloadItem) {
                        LogHelper2.logDebug("ZTSDKApi onPause")
                    }

                    override fun onComplete(filePath: String, item: DownloadItem) {
                        LogHelper2.logDebug("ZTSDKApi onComplete")
                    }

                    override fun onDelete(item: DownloadItem) {
                        LogHelper2.logDebug("ZTSDKApi onDelete")
                    }

                    override fun onFail(errorCode: Int, msg: String, item: DownloadItem) {
                        LogHelper2.logDebug("ZTSDKApi onFail")
                    }
                }, !MnaContext.isOfficial())
    }


    // 播放器
    private fun initPlayerBase(appContext: Context) {
        LibVideo.init(appContext, !MnaContext.isOfficial())
    }

    private fun initVpncomm() {
        // System.loadLibrary throws UnsatisfiedLinkError if the library cannot be found, which
        // stops the rest of initCore.
        System.loadLibrary("vpncomm")
    }

    private fun initTTS(ctx: Context){
        MnaTTS.initModule(ctx)
    }
}
