package com.tencent.mna.api.cloud.acc

import com.tencent.mna.api.MnaCloudHelper
import com.tencent.mna.ext.ThreadManager

import unnamed.GsonHolder

object AccConfigManager {
    private var mWiFiAccConfigFromCloud : AccConfigFromCloud? = null// wifi加速配置.
    private var m4GAccConfigFromCloud : AccConfigFromCloud? = null// 4G加速配置.

    /**
     * 请求加速配置.
     * @param appid 业务appid.
     * @return 加速配置.
     */
    fun getAccConf(appid : Int, fd : Int): AccConfigFromCloud {
        // Passes "0" as the game IP, the same placeholder every overload here uses when the caller
        // has no game IP.
        return getAccConf(appid, fd, "0")
    }

    fun getAccConf(appid : Int,
                   fd : Int,
                   netID : Int) : AccConfigFromCloud {
        return getAccConf(appid, fd, "0", netID)
    }

    /**
     * 请求加速配置.
     * @param appid 业务appid.
     * @param gameIP 游戏IP.
     * @param fd 游戏socket.
     * @return 加速配置.
     */
    fun getAccConf(appid : Int,
                   fd : Int,
                   gameIP : String): AccConfigFromCloud {
        val ret = MnaCloudHelper.getAccConf(appid, gameIP, fd)
        // A nonzero errno, or JSON that Gson parses to null, both fall through to the empty config
        // below, so the caller always gets a non-null object.
        if (ret.errno == 0) {
            val fromJson = GsonHolder.fromJson(ret.json, AccConfigFromCloud::class.java)
            if (fromJson != null) {
                fromJson.errno = ret.errno
                fromJson.json = ret.json
                fromJson.appid = appid
                // Runs only after errno, json and appid are filled in, so updateData sees the full
                // response and the owning appid.
                fromJson.updateData()
                return fromJson
            }
        }
        // The fallback keeps the raw errno and json but not the appid, so callers must check errno
        // before relying on any other field.
        return AccConfigFromCloud().apply {
            this.errno = ret.errno
            this.json = ret.json
        }
    }

    /**
     * 请求加速配置.
     * @param appid 业务appid.
     * @param gameIP 游戏IP.
     * @param fd 游戏socket.
     * @param netID 网络id.
     * @return 加速配置.
     */
    fun getAccConf(appid : Int,
                   fd : Int,
                   gameIP : String,
                   netID : Int): AccConfigFromCloud {
        val ret = MnaCloudHelper.getAccConf(appid, gameIP, fd, netID)
        if (ret.errno == 0) {
            val fromJson = GsonHolder.fromJson(ret.json, AccConfigFromCloud::class.java)
            if (fromJson != null) {
                fromJson.errno = ret.errno
                fromJson.json = ret.json
                fromJson.appid = appid
                fromJson.updateData()
                return fromJson
            }
        }
        return AccConfigFromCloud().apply {
            this.errno = ret.errno
            this.json = ret.json
        }
    }

    /**
     * 异步 请求加速配置.
     * @param appid 业务appid.
     * @param fd 游戏socket.
     * @param responseHandler 回调.
     */
    fun getAccConfAsync(appid : Int, fd : Int, responseHandler : AccConfigResponseHandler) {
        getAccConfAsync(appid, "0", fd, responseHandler)
    }

    /**
     * 异步 请求加速配置.
     * @param appid 业务appid.
     * @param gameIP 游戏IP.
     * @param fd 游戏socket.
     * @param responseHandler 回调.
     */
    fun getAccConfAsync(appid : Int, gameIP: String, fd : Int, responseHandler : AccConfigResponseHandler) {
        // Runs the blocking request on a ThreadManager thread, so onResponse is called on that
        // worker thread, not on the caller's thread.
        ThreadManager.getInstance().execute {
            val accConf = getAccConf(appid, fd, gameIP)
            responseHandler.onResponse(accConf)
        }
    }

    interface AccConfigResponseHandler {
        fun onResponse(accConfig : AccConfigFromCloud)
    }

    /**
     * 请求阈值，根据结果作出对应处理.
     * @param appid 业务appid
     * @param fd   游戏socket.
     * @param successAction 成功方法
     * @param failedAction  失败方法
     */
    fun doActionWithNewConfig(appid: Int, fd: Int, successAction: (accConfig: AccConfigFromCloud) -> Unit, failedAction: (errno: Int) -> Unit){
        doActionWithNewConfig(appid, "0", fd, successAction, failedAction)
    }

    /**
     * 请求阈值，根据结果作出对应处理.
     * @param appid 业务appid
     * @param gameIP 游戏IP.
     * @param fd   游戏socket.
     * @param successAction 成功方法
     * @param failedAction  失败方法
     */
    fun doActionWithNewConfig(appid: Int, gameIP: String, fd: Int, successAction: (accConfig: AccConfigFromCloud) -> Unit, failedAction: (errno: Int) -> Unit){
        // Failure means any nonzero errno. That includes errno 0 with JSON that failed to parse?
        // No: that case keeps errno 0 and reaches successAction with an empty config.
        getAccConfAsync(appid, gameIP, fd, object : AccConfigResponseHandler {
            override fun onResponse(accConfig: AccConfigFromCloud) {
                if (accConfig.errno == 0) {
                    successAction.invoke(accConfig)
                } else {
                    failedAction.invoke(accConfig.errno)
                }
            }
        })
    }

    /**
     * 设置WIFI加速配置.
     */
    fun setWiFiAccConfig(accConfig: AccConfigFromCloud?) {
        // Passing null stores an empty config rather than clearing the slot, so later reads see a
        // default object.
        mWiFiAccConfigFromCloud = accConfig ?: AccConfigFromCloud()
    }

    /**
     * Never returns null. Before any set call, each read builds a new empty config, and that
     * config is not stored.
     */
    fun getWiFiAccConfig() : AccConfigFromCloud {
        return mWiFiAccConfigFromCloud ?: AccConfigFromCloud()
    }

    /**
     * 设置4G加速配置.
     */
    fun set4GAccConfig(accConfig: AccConfigFromCloud?) {
        m4GAccConfigFromCloud = accConfig ?: AccConfigFromCloud()
    }

    fun get4GAccConfig() : AccConfigFromCloud {
        return m4GAccConfigFromCloud ?: AccConfigFromCloud()
    }
}
