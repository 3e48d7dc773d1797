/*
 * Handles the response to a user score request. It merges level, score, gold, mission and right
 * data into the stored user and forwards an error code to an optional MnaUserActionResponse.
 * Behaviour depends on the action name: only actions containing getSelfInfo are reported and may
 * show a toast. MnaUser passes that action and treats any forwarded code other than 0 as a
 * failure.
 */
package com.tencent.mna.user

import com.tencent.mna.api.bean.MnaNetworkCallback
import com.tencent.mna.report.MnaReportHelper
import com.tencent.mna.user.api.entity.UserInfoResponse
import com.tencent.mna.user.api.entity.UserScoreResponse
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.MnaLogin
import com.tencent.mocmna.framework.login.lib.user.UserLoginRet
import unnamed.LogHelper2

class MnaUserInfoCallback(ret: UserLoginRet,
                          private val mAction: String,
                          private val doActionResponse: MnaUserActionResponse?) : MnaNetworkCallback<UserInfoResponse<UserScoreResponse>>() {

    var ret = ret

    override fun onSuccess(userInfoResponse: UserInfoResponse<UserScoreResponse>) {

        LogHelper2.logDebug("${MnaLogin.tag} getUserScoreInfo:${userInfoResponse}")

        val content = userInfoResponse.content
        if (null != content) {
            var info = MnaUser.loginUserInfo.clone()
            // Starts from a blank user when the stored one belongs to another open id, so a
            // previous account's data is not carried over.
            if (info == null ||info.open_id != ret.open_id ){
                info = UserInfo()
            }
            info.open_id = ret.open_id
            // Mission status is only updated when present; otherwise the copied value is kept.
            content.missonStatus?.let {
                info.setMissonStatus(it, content.specialMission)
            }
            info.accDays = content.levelScore.accDays
            info.level = content.levelScore.level
            info.curLevel = content.levelScore.curLevel
            info.nextLevel = content.levelScore.nextLevel
            info.score = content.levelScore.score
            info.gold = content.levelScore.gold
            info.right = content.right

            MnaUser.mLoginUserLiveData.value = info

            LogHelper2.logDebug("${MnaLogin.tag} userInfoResponse ->${userInfoResponse}")
            if (mAction.contains("getSelfInfo")){
                MnaReportHelper.reportLogin("reg_ser_zh", userInfoResponse.errCode.toString() , userInfoResponse.toString())
            }
            // The server's errCode is forwarded even though content arrived, so a nonzero code can
            // still fail the caller.
            doActionResponse?.onResponse(userInfoResponse.errCode)


        }else{
            if (mAction.contains("getSelfInfo")){
                MnaReportHelper.reportLogin("reg_ser_zh", (-2).toString() , userInfoResponse.toString())
                notifyUserScoreFailed("获取信息失败（-2）")
            }
            // Missing content is reported to the caller as -2, whatever the action.
            doActionResponse?.onResponse(-2)

        }
    }

    override fun onError(errorCode: Int, msg: String) {
        LogHelper2.logDebug("${MnaLogin.tag} userInfoResponse onError ->" + errorCode)
        if (mAction.contains("getSelfInfo")){
            MnaReportHelper.reportLogin("reg_ser_zh", errorCode.toString() , msg)
            // The toast for this error only appears in debug builds; the caller is told either
            // way.
            if (MnaContext.isDebug()) {
                notifyUserScoreFailed("获取信息为空(${errorCode})")
            }
        }
        doActionResponse?.onResponse(errorCode)

    }


    override fun onLoginError(errorCode: Int, msg: String) {
        LogHelper2.logDebug("${MnaLogin.tag} userInfoResponse onError ->" + errorCode)
        // Login errors skip reporting and toasts and only forward the code.
        doActionResponse?.onResponse(errorCode)

    }

    private fun notifyUserScoreFailed(message: String) {
        MnaContext.showToastJustAPPFront(message)
    }

    interface MnaUserActionResponse {
        fun onResponse(errorCode: Int)
    }

}
