/*
 * Sends requests to the controller and, for some request types, stores the reply in Config. Each
 * call adds the protocol version and the game IP to the request JSON, then hands it to
 * MnaRequestCloud.getCloudControl, which adds identity fields and does the network round trip. The
 * init, rights and app-list requests go through getCloudConfAndSave, which writes a successful
 * JSON reply into Config. The update, message and flow-saving requests run on ThreadManager and
 * pass errno and json to a callback. The acc, init and app-list calls block the calling thread.
 */
package com.tencent.mna.api

import com.tencent.mna.ext.Config
import com.tencent.mna.ext.ThreadManager
import com.tencent.mna.lib.utils.ConvertUtils
import com.tencent.mnavpncomm.jni.entity.CloudRet
import com.tencent.mocmna.framework.MnaContext
import org.json.JSONObject
import unnamed.HttpResponseCallback
import unnamed.LogHelper2

/**
 * 用于请求controller的帮助类
 */
object MnaCloudHelper {
    /**
     * These flag values are sent as the "flag" field and choose the kind of controller reply, as
     * the getCloudControl doc lists.
     */
    const val REQUEST_FLAG_ACC: Int = 13
    const val REQUEST_FLAG_UPDATE = 12
    const val REQUEST_GAMEIP = "0"
    const val REQUEST_FLAG_INIT = 11
    const val REQUEST_FLAG_APP_LIST = 15
    const val REQUEST_FLAG_MSG = 14
    const val REQUEST_FLAG_INTELLI_FLOW_SAVING = 16
    const val REQUEST_FLAG_RIGHT = 17
    /**
     * Read and parsed from Config on every access, with 0 passed as the parse fallback.
     */
    val appid: Int
        get() = ConvertUtils.parseInt(
            Config.readConfig(
                "appID",
                "YOUR_APP_ID"
            ), 0
        )
    /**
     * The config value is empty by default, so parsing it falls back to appid.
     */
    val appidForUpdateAndAPPList: Int
        get() = ConvertUtils.parseInt(
            Config.readConfig(
                "appidForUpdateAndList",
                ""
            ), appid
        )

    /**
     * Only acc requests with accDebug set to "1" (case-insensitive) get "4004". Every other
     * request uses the configured "version", which defaults to "4504".
     */
    fun getVersion(flag: Int): String {
        return if (REQUEST_FLAG_ACC == flag && "1".equals(
                Config.readConfig(
                    "accDebug",
                    ""
                ), ignoreCase = true)) {
            "4004"
        } else Config.readConfig("version", "4504")
    }

    /**
     * 拉取云端配置json
     *
     * @param flag    拉取类型，11为初始化 12为更新 13为拉取加速配置 14为拉取云端公告
     * @param appid   appid
     * @param gameIP  登陆游戏的ip，可以传默认值
     * @param json    业务的常用参数
     * @param tcpFd   拉取云端的tcp fd
     * @param netID   网络id
     * @return 云端配置
     */
    fun getCloudControl(flag: Int, appid: Int, gameIP: String, json: JSONObject?, tcpFd: Int, netID: Int): CloudRet {
        // A JSON object passed in by the caller is filled in place, so the caller's object gains
        // these keys.
        val requestJson = json ?: JSONObject()
        try {
            requestJson.put("version", getVersion(flag))
            requestJson.put("gameIP", gameIP)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return MnaRequestCloud.getCloudControl(flag, appid, requestJson, tcpFd, netID)
    }

    /**
     * 获取最新的云端配置并更新缓存
     *
     * @param flagCloud flag
     * @param appid     appid
     * @return 云端配置
     */
    private fun getCloudConfAndSave(flagCloud: Int, appid: Int): CloudRet {
        // 获取最新的云端数据
        val ret = getCloudControl(flagCloud, appid, REQUEST_GAMEIP, null, 0, 0)
        // Only successful replies are parsed and stored. Error replies are returned as they came.
        if (0 == ret.errno) {
            // 开始存储
            val start = System.currentTimeMillis()
            try {
                val respJsonObj = JSONObject(ret.json)
                // 记录数据
                Config.writeConfigs(respJsonObj)
                // optString gives "" for missing keys, so the value always has the form
                // countryarea/isp/ip, with empty parts left blank.
                Config.writeConfig(
                    "userClientInfo",
                    respJsonObj.optString("cli_country") + respJsonObj.optString("cli_area") + "/" + respJsonObj.optString(
                        "cli_isp"
                    ) + "/" + respJsonObj.optString("clientip"),
                    false
                )
            } catch (e: Throwable) {
                LogHelper2.logDebug("MnaRequestCloud:getAndSave:" + e.message)
                // A reply that cannot be parsed is reported as a JSON error, even though the
                // network call itself succeeded.
                ret.errno = MnaRequestCloud.Cloud_RET_RECV_JSON_ERROR
            }
            val end = System.currentTimeMillis()
            LogHelper2.logDebug(
                "MnaRequestCloud:getAndSave: start: " + start + " ;end: " + end + " ; duration: " + (end - start)
            )
        }
        return ret
    }

    /**
     * Runs two blocking requests in order on the caller's thread: init first, then rights.
     */
    fun initCloudConf() {
        // 获取应用初始化信息
        val rspJson = getCloudConfAndSave(REQUEST_FLAG_INIT, appid)
        LogHelper2.logDebug("MnaRequestCloud:initCloudConf 11:$rspJson")
        // appLog is read after the init reply has been written to Config, so a value delivered by
        // that reply takes effect here.
        if (MnaContext.isOfficial) {
            LogHelper2.setConsoleLogEnabled(
                Config.readConfig(
                    "appLog",
                    0
                ) > 0
            )
        }
        // The rights request is sent whatever the init request returned.
        val rspJson1 = getCloudConfAndSave(REQUEST_FLAG_RIGHT, appid)
        LogHelper2.logDebug("MnaRequestCloud:initCloudConf 17:$rspJson1")
    }

    fun getUpdateInfo(responseHandler: HttpResponseCallback) {
        // The request and the callback both run on the ThreadManager worker, not on the caller's
        // thread.
        ThreadManager.getInstance().execute {
            // 获取升级信息
            val ret = getCloudControl(
                REQUEST_FLAG_UPDATE,
                appidForUpdateAndAPPList,
                REQUEST_GAMEIP,
                null,
                0,
                0
            )
            responseHandler.onResponse(ret.errno, ret.json)
        }
    }

    fun getAccConf(appid: Int, gameIP: String, fd: Int, netID: Int): CloudRet {
        return getCloudControl(REQUEST_FLAG_ACC, appid, gameIP, null, fd, netID)
    }

    /**
     * Same as the overload above, but with network id 0.
     */
    fun getAccConf(appid: Int, gameIP: String, fd: Int): CloudRet {
        return getCloudControl(REQUEST_FLAG_ACC, appid, gameIP, null, fd, 0)
    }

    fun getMsg(responseHandler: HttpResponseCallback) {
        ThreadManager.getInstance().execute {
            val ret = getCloudControl(REQUEST_FLAG_MSG, appid, REQUEST_GAMEIP, null, 0, 0)
            LogHelper2.logDebug("MnaRequestCloud:updateAppList: errno :" + ret.errno + " ;json:  " + ret.json + " ")
            responseHandler.onResponse(ret.errno, ret.json)
        }
    }

    fun getIntelliFlowSavingModeControlConfig(
        appid: Int,
        responseHandler: HttpResponseCallback,
        json: JSONObject?
    ) {
        ThreadManager.getInstance().execute {
            val ret = getCloudControl(
                REQUEST_FLAG_INTELLI_FLOW_SAVING,
                appid,
                REQUEST_GAMEIP,
                json,
                0,
                0
            )
            LogHelper2.logDebug("MnaRequestCloud:getIntelliFlowSavingModeControlConfig: errno :" + ret.errno + " ;json:  " + ret.json + " ")
            responseHandler.onResponse(ret.errno, ret.json)
        }
    }

    /**
     * Blocks the calling thread. The returned errno is 0 only if the reply was received and
     * stored.
     */
    fun fetchAppList(): Int {
        // 刷新一下应用信息
        val rspJson = getCloudConfAndSave(REQUEST_FLAG_APP_LIST, appidForUpdateAndAPPList)
        return rspJson.errno
    }
}
