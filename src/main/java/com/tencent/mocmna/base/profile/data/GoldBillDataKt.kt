package com.tencent.mocmna.base.profile.data

import com.tencent.mocmna.base.profile.api.GoldBillRsp
import unnamed.ProfileGoldBillData

/**
 * Copies only time, action and goldNum; num is kept for paging and never reaches the UI data.
 */
fun GoldBillRsp.GoldBillBean.getProfileGoldBillData(): ProfileGoldBillData {
    return ProfileGoldBillData().apply {
        time = this@getProfileGoldBillData.time
        action = this@getProfileGoldBillData.action
        goldNum = this@getProfileGoldBillData.goldNum
    }
}
