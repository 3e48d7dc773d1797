/*
 * Base type that Gson fills from server replies, where a zero errCode means success and any other
 * value is a failure code. It also holds the shared codes, including negative ones that the client
 * sets itself.
 */
package com.tencent.mna.api.bean

import com.google.gson.annotations.SerializedName

/**
 * 服务器返回的基类（包含error_code）
 *
 */
open class MnaBaseResponse {
    /**
     * 返回码值，0为正常,非0为异常
     */
    @SerializedName(value = "err_code",alternate = ["errCode"])
    open var errCode:Int=0

    /**
     * 返回的信息
     */
    @SerializedName(value = "message",alternate = ["msg"])
    open var message:String=""
    /**
     * MnaNetworkCallback passes this string as the message when the body reports a nonzero
     * errCode.
     */
    override fun toString(): String {
        return "MnaNetworkBaseRsp{" +
                "errCode=" + errCode +
                ", message='" + message + '}'
    }
}

//加速成功
const val FLAG_SUCCESS = 0

//网络请求失败不成功
const val FLAG_FAILED_HTTP = -1

//网络请求失败 返回值为空
const val FLAG_FAILED_BODY_EMPTY = -2

//网络请求失败 网络异常
const val FLAG_FAILED_HTTP_EXCEPTION = -3

/**
 * Positive codes arrive in the reply body's errCode, and MnaNetworkCallback passes them to
 * onInnerError unchanged.
 */
const val FLAG_BAD_DB = 1

//请求参数格式错误
const val FLAG_BAD_JSON = 2

//请求参数格式错误
const val FLAG_BAD_REQUEST = 3

const val FLAG_BAD_REDIS = 4

//请求平台不支持
const val FLAG_BAD_PLAT = 5

const val FLAG_BAD_GOLD = 6

const val FLAG_BAD_INFO = 7

//请求平台不支持
const val FLAG_PLATFORM_BAD = 8

/**
 * MnaNetworkCallback treats only 1004, 1005 and 1006 as login failures; 1001 to 1003 go to the
 * generic error path.
 */
const val FLAG_BAD_GOLD_DB = 1001

const val FLAG_BAD_CODE = 1002

//登陆错误
const val FLAG_LOGIN_BAD_CODE = 1003

//旧版本
const val FLAG_LOGIN_OLD_TOKEN = 1004

//AccessToken过期/已经被更换了
const val FLAG_LOGIN_BAD_TOKEN = 1005

//refreshToken过期/已经被更换了
const val FLAG_LOGIN_BAD_RTK = 1006
