/*
 * Converts one gold bill entry from the server response into the profile's GoldBillData, taking
 * time as is, action as the title and goldNum as the value.
 */
package com.tencent.mocmna.base.profile.data

import com.tencent.mocmna.base.profile.api.GoldBillRsp
import unnamed.GoldBillData

fun GoldBillRsp.GoldBillBean.getProfileGoldBillData(): GoldBillData {
    return GoldBillData().apply {
        time = this@getProfileGoldBillData.time
        title = this@getProfileGoldBillData.action
        value = this@getProfileGoldBillData.goldNum
    }
}
