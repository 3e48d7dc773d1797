/*
 * Supplies two whitelist strings, each looked up in a JSON object saved under the config key
 * KEY_WHITE_LIST_CONTENT and keyed by an appid from RightAccConfig. Both getters follow the same
 * path: read the stored text, parse it, fetch the entry for their appid and return it as text. Any
 * exception along the way is logged, and the matching hard-coded default is returned instead.
 */
package com.tencent.mna.constant

import com.tencent.mna.ext.Config
import com.tencent.mna.user.right.RightAccConfig

import org.json.JSONObject

import unnamed.LogHelper2

/**
 *白名单配置
 */
object WhiteListConfig {
    private val TAG = "WhiteListConfig"
    val WHITELIST_URL = "https://whitelist-host.example/whiteList/whiteUrl.txt"
    /**
     * Fallback for getRiotRegisterWhiteList: URLs and URL prefixes joined by semicolons.
     */
    val RIOT_REGISTER_DEFAULT_LOCALRES = "https://lolstatic-a.akamaihd.net/awesomefonts/1.0.0/Fonts/;https://lolstatic-a.akamaihd.net/frontpage/apps/prod/signup/;https://lolstatic-a.akamaihd.net/lolkit/1.1.9/resources/images/favicon.ico;https://lolstatic-a.akamaihd.net/signup-sdk/v1/latest/signup-sdk.min.js;https://signup-api.leagueoflegends.com/health;https://signup-api.leagueoflegends.com/v1/accounts;https://signup-api.leagueoflegends.com/v1/config;https://signup.oce.leagueoflegends.com/;https://www.google.com.hk/pagead/1p-user-list/;https://www.google.com/js/bg/;https://www.google.com/pagead/1p-user-list/;https://www.google.com/recaptcha/api.js;https://www.google.com/recaptcha/api2/anchor;https://www.google.com/recaptcha/api2/bframe;https://www.google.com/recaptcha/api2/payload;https://www.google.com/recaptcha/api2/reload;https://www.google.com/recaptcha/api2/replaceimage;https://www.google.com/recaptcha/api2/userverify;https://www.google.com/recaptcha/api2/webworker.js;https://www.googleadservices.com/pagead/conversion.js;https://www.googleadservices.com/pagead/conversion/;https://www.googleadservices.com/pagead/conversion_async.js;https://www.googletagmanager.com/gtag/js;https://www.googletagmanager.com/gtm.js;https://www.gstatic.com/recaptcha/api2/;https://www.gstatic.com/recaptcha/releases/"
    /**
     * Fallback for getSwitchAccWhiteList: host names joined by semicolons, ending with a trailing
     * semicolon.
     */
    val SWITCH_ACC_DEFAULT_WHITELIST = "aqua.hac.lp1.d4c.nintendo.net;superfly.hac.lp1.d4c.nintendo.net;atum.hac.lp1.d4c.nintendo.net;dragonst.hac.lp1.dragons.nintendo.net;accounts.nintendo.com;bugyo.hac.lp1.eshop.nintendo.net;ctest.cdn.nintendo.net;"

    //LOL账号注册白名单，读取失败时返回默认值
    fun getRiotRegisterWhiteList(): String {
        try {
            // An empty stored value makes the JSONObject constructor throw, so an unset key falls
            // through to the default.
            val whiteListContent = Config.readConfig("KEY_WHITE_LIST_CONTENT", "")
            // JSONObject.get throws when the appid key is absent; a present key returns its value
            // as text even when that value is empty, so the default is then not used.
            return JSONObject(whiteListContent).get(RightAccConfig.getYDZYRegisterAccAppid()).toString()
        } catch (e: Exception) {
            LogHelper2.logError("$TAG getRiotRegisterWhiteList error：${e.message}")
        }
        return RIOT_REGISTER_DEFAULT_LOCALRES
    }

    //switch加速白名单，读取失败时返回默认值
    fun getSwitchAccWhiteList(): String {
        try {
            val whiteListContent = Config.readConfig("KEY_WHITE_LIST_CONTENT", "")
            return JSONObject(whiteListContent).get(RightAccConfig.getSwitchAccAppid()).toString()
        } catch (e: Exception) {
            LogHelper2.logError("$TAG getSwitchAccWhiteList error：${e.message}")
        }
        return SWITCH_ACC_DEFAULT_WHITELIST
    }
}
