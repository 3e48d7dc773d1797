/*
 * Maps right identifiers between the string form used in responses and integer type codes, and
 * turns a type into a router URL through MnaRouter. getRightTypeByString is the entry point for
 * strings. The string overload of getRightRouterByType passes its result to the int overload, so
 * any unrecognised string ends with an empty route. isNewByType and getRightConfigKey read a
 * per-user switch from Config, keyed by the logged-in user's open id and the type string.
 */
package com.tencent.mna.user.right;

import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mna.ext.Config;
import com.tencent.mna.router.MnaRouter;
import com.tencent.mna.user.MnaUser;

import java.util.HashMap;
import java.util.Map;

public class RightConstant {
    /**
     * Returned for null, empty or unrecognised strings, and no route is built for it.
     */
    public static final int TYPE_NONE = 0;
    public static final int TYPE_TRACE = 2;
    public static final int TYPE_ROUTER_TEST = 3;
    public static final int TYPE_UNICOM = 4;
    public static final int TYPE_NETWORK_DIAGNOSIS = 5;
    public static final int TYPE_CAMERA_SCAN = 6;
    public static final int TYPE_ESPORTS = 7;
    public static final int TYPE_SCREEN_RECORD = 8;
    public static final int TYPE_SG_PREDOWNLOAD = 9;
    public static final int TYPE_CJ_PREDOWNLOAD = 10;
    public static final int TYPE_BANDWIDTH_DETECT = 11;
    public static final int TYPE_PING = 12;
    public static final int TYPE_ACC_TENCENT_NEWS = 13;
    public static final int TYPE_ACC_YDZY_REGISTER = 14;
    public static final int TYPE_ACC_QQ = 15;
    public static final int TYPE_ACC_TENCENT_MEETING = 16;
    public static final int TYPE_ACC_SWITCH = 17;
    /**
     * The int codes are matched by a switch in getRightRouterByType, so each must stay distinct; 1
     * belongs to TYPE_ACC_WECHAT even though it is listed last.
     */
    public static final int TYPE_ACC_WECHAT = 1;

    /**
     * These strings are matched case-insensitively in getRightTypeByString and also passed as
     * route keys to MnaRouter.getFinalURL, so renaming one changes both the parsing and the route.
     */
    public static final String TYPE_STR_TRACE = "trace";
    public static final String TYPE_STR_ROUTER_TEST = "router";
    public static final String TYPE_STR_ACC_WECHAT = "wxAcc";
    public static final String TYPE_STR_UNICOM = "unicom";
    public static final String TYPE_STR_NETWORK_DIAGNOSIS = "netTroubleshooting";
    public static final String TYPE_STR_CAMERA_SCAN = "cameraScan";
    public static final String TYPE_STR_ESPORTS = "esports";
    public static final String TYPE_STR_SCREEN_RECORD = "VideoRecord";
    public static final String TYPE_STR_SG_PREDOWNLOAD = "AccDownload";
    public static final String TYPE_STR_CJ_PREDOWNLOAD = "AccDownload_CJ";
    public static final String TYPE_STR_CJ_BANDWIDTH_DETECT = "bandSpeedTest";
    public static final String TYPE_STR_PING= "ping";
    public static final String TYPE_STR_ACC_TENCENT_NEWS = "tencentNews";
    public static final String TYPE_STR_ACC_YDZY_REGISTER = "regYDZY";
    public static final String TYPE_STR_ACC_QQ = "qqAcc";
    public static final String TYPE_STR_ACC_TENCENT_MEETING = "tencentMeeting";
    public static final String TYPE_STR_ACC_SWITCH = "switch";

    /**
     * Checks each known string in turn with equalsIgnoreCase and returns the first match. For
     * example "PING" or "ping" gives 12, and "unknownRight" gives TYPE_NONE (0).
     */
    public static int getRightTypeByString(String type) {
        int result = TYPE_NONE;
        // Catches null as well as "", returning TYPE_NONE before equalsIgnoreCase is reached.
        if (TextUtils.isEmpty(type)){
            return result;
        }
        if (type.equalsIgnoreCase(RightConstant.TYPE_STR_TRACE)) {
            result = RightConstant.TYPE_TRACE;
        } else if (type.equalsIgnoreCase(RightConstant.TYPE_STR_PING)) {
            result = RightConstant.TYPE_PING;
        } else if (type.equalsIgnoreCase(RightConstant.TYPE_STR_ROUTER_TEST)) {
            result = RightConstant.TYPE_ROUTER_TEST;
        } else if (type.equalsIgnoreCase(RightConstant.TYPE_STR_ACC_WECHAT)) {
            result = RightConstant.TYPE_ACC_WECHAT;
        }  else if (type.equalsIgnoreCase(RightConstant.TYPE_STR_UNICOM)) {
            result = RightConstant.TYPE_UNICOM;
        } else if (type.equalsIgnoreCase(RightConstant.TYPE_STR_CAMERA_SCAN)) {
            result = RightConstant.TYPE_CAMERA_SCAN;
        } else if (type.equalsIgnoreCase(RightConstant.TYPE_STR_NETWORK_DIAGNOSIS)) {
            result = RightConstant.TYPE_NETWORK_DIAGNOSIS;
        } else if (type.equalsIgnoreCase(RightConstant.TYPE_STR_ESPORTS)) {
            result = RightConstant.TYPE_ESPORTS;
        } else if (type.equalsIgnoreCase(RightConstant.TYPE_STR_SCREEN_RECORD)) {
            result = RightConstant.TYPE_SCREEN_RECORD;
        } else if (type.equalsIgnoreCase(RightConstant.TYPE_STR_SG_PREDOWNLOAD)) {
            result = RightConstant.TYPE_SG_PREDOWNLOAD;
        } else if (type.equalsIgnoreCase(RightConstant.TYPE_STR_CJ_PREDOWNLOAD)) {
            result = RightConstant.TYPE_CJ_PREDOWNLOAD;
        } else if (type.equalsIgnoreCase(RightConstant.TYPE_STR_CJ_BANDWIDTH_DETECT)) {
            result = RightConstant.TYPE_BANDWIDTH_DETECT;
        } else  if (type.equalsIgnoreCase(RightConstant.TYPE_STR_ACC_TENCENT_NEWS)){
            result = RightConstant.TYPE_ACC_TENCENT_NEWS;
        } else  if (type.equalsIgnoreCase(RightConstant.TYPE_STR_ACC_YDZY_REGISTER)){
            result = RightConstant.TYPE_ACC_YDZY_REGISTER;
        } else  if (type.equalsIgnoreCase(RightConstant.TYPE_STR_ACC_QQ)){
            result = RightConstant.TYPE_ACC_QQ;
        } else  if (type.equalsIgnoreCase(RightConstant.TYPE_STR_ACC_TENCENT_MEETING)){
            result = RightConstant.TYPE_ACC_TENCENT_MEETING;
        } else  if (type.equalsIgnoreCase(RightConstant.TYPE_STR_ACC_SWITCH)){
            result = RightConstant.TYPE_ACC_SWITCH;
        }
        return result;
    }

    /**
     * Going through the int type tolerates case differences: "Trace" resolves to TYPE_TRACE and is
     * routed with the key "trace".
     */
    public static String getRightRouterByType(String type){
        return getRightRouterByType(getRightTypeByString(type));
    }

    /**
     * Returns an empty string, never null, for TYPE_NONE, for the grouped unsupported types near
     * the end and for any unknown int.
     */
    public static String getRightRouterByType(int type){
        String router = "";
        switch (type) {
            case RightConstant.TYPE_TRACE:
                router = MnaRouter.INSTANCE.getFinalURL(RightConstant.TYPE_STR_TRACE);
                break;
            case RightConstant.TYPE_ACC_WECHAT:
                router = MnaRouter.INSTANCE.getFinalURL(RightConstant.TYPE_STR_ACC_WECHAT);
                break;
            case RightConstant.TYPE_ROUTER_TEST:
                router = MnaRouter.INSTANCE.getFinalURL(RightConstant.TYPE_STR_ROUTER_TEST);
                break;
            case RightConstant.TYPE_CAMERA_SCAN:
                router = MnaRouter.INSTANCE.getFinalURL(RightConstant.TYPE_STR_CAMERA_SCAN);
                break;
            case RightConstant.TYPE_ESPORTS:
                // The esports route carries one parameter. It is the host read from Config under
                // KEY_ESPORT_HOST (or the built-in default) plus the matches path, encoded with
                // Uri.encode so it travels as a single query value.
                Map<String, String> esportMap = new HashMap<>(1);
                esportMap.put("url", Uri.encode(Config.readConfig("KEY_ESPORT_HOST", "https://mgame.elec.qq.com") + "/sgame/mobile/matches"));
                router = MnaRouter.INSTANCE.getFinalURL(RightConstant.TYPE_STR_ESPORTS, esportMap);
                break;
            case RightConstant.TYPE_SCREEN_RECORD:
                router = MnaRouter.INSTANCE.getFinalURL(RightConstant.TYPE_STR_SCREEN_RECORD);
                break;
            case RightConstant.TYPE_SG_PREDOWNLOAD:
                // Both predownload cases pass the same route key and differ only in the
                // pre_download_app_id value placed in the parameter map.
                Map<String, String> preDownLoadParamMap = new HashMap<>(1);
                preDownLoadParamMap.put("pre_download_app_id", "1104466820");
                router = MnaRouter.INSTANCE.getFinalURL(RightConstant.TYPE_STR_SG_PREDOWNLOAD, preDownLoadParamMap);
                break;
            case RightConstant.TYPE_CJ_PREDOWNLOAD:
                Map<String, String> preDownLoadCjParamMap = new HashMap<>(1);
                preDownLoadCjParamMap.put("pre_download_app_id", "1106467070");
                router = MnaRouter.INSTANCE.getFinalURL(RightConstant.TYPE_STR_SG_PREDOWNLOAD, preDownLoadCjParamMap);
                break;
            case RightConstant.TYPE_BANDWIDTH_DETECT:
                router = MnaRouter.INSTANCE.getFinalURL(RightConstant.TYPE_STR_CJ_BANDWIDTH_DETECT);
                break;
            case RightConstant.TYPE_PING:
                router = MnaRouter.INSTANCE.getFinalURL(RightConstant.TYPE_STR_PING);
                break;
            case RightConstant.TYPE_ACC_SWITCH:
                router = MnaRouter.INSTANCE.getFinalURL(RightConstant.TYPE_STR_ACC_SWITCH);
                break;
            // not support
            case RightConstant.TYPE_UNICOM:
            case RightConstant.TYPE_NETWORK_DIAGNOSIS:
            case RightConstant.TYPE_ACC_TENCENT_NEWS:
            case RightConstant.TYPE_ACC_YDZY_REGISTER:
            case RightConstant.TYPE_ACC_QQ:
            case RightConstant.TYPE_ACC_TENCENT_MEETING:
            default:
                break;
        }
        return router;
    }

    /**
     * True only when the type is non-empty and the switch stored under this user's key is off or
     * absent (the Config default is false). For example "trace" with no stored switch gives true.
     */
    public static boolean isNewByType(String type){
        return !TextUtils.isEmpty(type) && !Config.isSwitchEnabled(getRightConfigKey(type), false);
    }

    /**
     * Builds a key such as "rightClick_" + open id + "_trace". The type is used exactly as given,
     * so "Trace" and "trace" produce different keys, and each logged-in user gets a separate key.
     */
    public static String getRightConfigKey(String type){
        return "rightClick_" + MnaUser.INSTANCE.getLoginUserInfo().getOpen_id() + "_" + type;
    }
}
