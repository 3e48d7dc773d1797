/*
 * Decides whether a gated app may be launched in dual-open mode, and reports a successful launch.
 * The appid list names the gated apps, and the key map turns such an appid back into its right
 * key. Before launch, that key is checked through MnaRouter; after launch, it is passed to
 * RightListViewModel.useRightAction. Appids that are not in the list, or that have no mapped key,
 * are always allowed and never consume a right.
 */
package com.tencent.mna.user.right

import com.tencent.mna.router.MnaRouter
import org.json.JSONException
import unnamed.LogHelper2

object RightAccConfig {
    /**
     * 获取类型和特权appid的map
     */
    var rightMappingAppid: HashMap<String, String> = object : HashMap<String,String>() {
        init {
            put("regYDZY",RightAccConfig.getYDZYRegisterAccAppid())
            put("qqAcc",RightAccConfig.getQQAccAppid())
            put("tencentMeeting",RightAccConfig.getTencentMeetingAccAppid())
            put("wxAcc",RightAccConfig.getWXAccAppid())
            put("tencentNews",RightAccConfig.getTencentNewsAccAppid())
            put("switch",RightAccConfig.getSwitchAccAppid())
        }
    }
    /**
     * 双开前需要验证特权的应用appid
     */
    var rightAccAppIdList = listOf(
        "110000008",
        "110000016",
        "110000053",
        "110000046",
        "110000045",
        "110000049"
    )

    /**
     * 是否能进行双开
     */
    fun canStartRightAcc(appid : String) : Boolean {
        // Example: "110000008" is in the list and maps to "wxAcc", so MnaRouter.hasRight("wxAcc")
        // decides. A result of 0 or below shows a toast with that code and blocks the launch.
        if (rightAccAppIdList.contains(appid)) {
            var map = rightMappingAppid.filter {
                appid == it.value
            }
            var right = map.keys.firstOrNull()
            if (right != null) {
                var right_type = MnaRouter.hasRight(right)
                LogHelper2.logError("startAcc RightAccConfig right: $right, type: $right_type ")
                if (right_type <= 0) {
                    MnaRouter.showRightToast(right_type)
                    return false
                }
            }
        }
        return true
    }

    /**
     * 启动双开成功后进行的处理
     * 先看是否是需要验证的
     * 如果是则改变其状态
     */
    @Throws(JSONException::class)
    fun doRightAccSuccess(appid: String) {
        // The same value lookup as canStartRightAcc is used here, so a launch that passed the gate
        // consumes the right mapped to its appid.
        if (rightAccAppIdList.contains(appid)) {
            var map = rightMappingAppid.filter {
                appid == it.value
            }
            var right = map.keys.firstOrNull()
            if (right != null) {
                RightListViewModel.useRightAction(right)
            }
        }
    }

    fun getWXAccAppid() : String {
       return "110000008"
    }

    fun getTencentNewsAccAppid() : String {
       return "110000016"
    }

    fun getTencentMeetingAccAppid() :String {
       return "110000045"
    }

    fun getQQAccAppid() : String {
       return "110000046"
    }

    fun getSwitchAccAppid() : String {
       return "110000049"
    }

    fun getYDZYRegisterAccAppid() : String {
       return "110000053"
    }
}
