/*
 * Retrofit callback base that turns every outcome of a request into either onSuccess or one error
 * code. onResponse and onFailure both send failures to onInnerError, which logs them and then
 * picks re-login handling or generic error reporting. Subclasses must implement onSuccess and may
 * override onError, which shows a toast by default, and onLoginError, which does nothing by
 * default.
 */
package com.tencent.mna.api.bean

import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.MnaLogin
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.LogHelper2

/**
 * 网络请求的基本回调接口
 *
 */
abstract class MnaNetworkCallback<T : MnaBaseResponse> : Callback<T> {

    abstract fun onSuccess(result:T)

    open fun onError(errorCode: Int, msg: String) {
        MnaContext.showToastJustAPPFront( "请求异常，请稍后重试(" + errorCode + ")")
    }

    open fun onLoginError(errorCode: Int, msg: String) {
    }


    private fun onInnerError(errorCode: Int, msg: String) {
        LogHelper2.logError("RetrofitLog onError: " + errorCode + ", " + msg)
        // For 1004 and 1005 it starts autoLogin before telling the subclass, and shows no toast in
        // this branch.
        if(errorCode == FLAG_LOGIN_OLD_TOKEN || errorCode == FLAG_LOGIN_BAD_TOKEN){
            //token过期/已经被更换了
            //更新token
            MnaLogin.instance.autoLogin()
            onLoginError(errorCode,  "登录已过期，请重新登录(" + errorCode + ")")
        }else if(errorCode == FLAG_LOGIN_BAD_RTK){
            //token过期/已经被更换了
            MnaLogin.instance.refreshLogin()
            // 1006 calls refreshLogin instead and, unlike the branch above, also shows a toast
            // before onLoginError.
            MnaContext.showToastJustAPPFront( "登录已过期，请重新登录(" + errorCode + ")")
            onLoginError(errorCode, "登录已过期，请重新登录(" + errorCode + ")")
        }else {
            //其他的直接报错
            MnaContext.showDebug("请求异常，请稍后重试(" + errorCode + ")")
            // Every other code, including the negative ones set on the client side, reaches
            // onError after a debug message.
            onError(errorCode, "请求异常，请稍后重试(" + errorCode + ")")
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        LogHelper2.logDebug("RetrofitLog onResponse:" + response)
        try {
            if (response.isSuccessful) {
                if (response.body() != null) {
                    var networkResponse: MnaBaseResponse = response.body()!!
                    LogHelper2.logDebug("RetrofitLog networkResponse ->" + networkResponse)

                    // HTTP success alone is not enough, because the body's errCode must also be 0.
                    // For example, status 200 with errCode 1005 goes to the login branch.
                    if (networkResponse.errCode == 0) {
                        onSuccess(response.body()!!)
                    } else {
                        onInnerError(networkResponse.errCode, networkResponse.toString())
                    }
                } else {
                    onInnerError(FLAG_FAILED_BODY_EMPTY, "onResponse is empty")
                }
            } else {
                //code错误
                onInnerError(FLAG_FAILED_HTTP, "onResponse :"+response.isSuccessful+" + ")
            }

        } catch (e: Exception) {
            // 1）空指针 2）json解析出错
            e.printStackTrace()
            // Exceptions thrown inside onSuccess are also caught here and reported as
            // FLAG_FAILED_HTTP_EXCEPTION.
            onInnerError(FLAG_FAILED_HTTP_EXCEPTION, "onResponse :"+response.isSuccessful+" + ")
        }
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Transport failures share FLAG_FAILED_HTTP with non-2xx responses, so the code alone
        // cannot tell them apart.
        onInnerError(FLAG_FAILED_HTTP, "onFailure :"+t.stackTrace+" + ")
    }
}
