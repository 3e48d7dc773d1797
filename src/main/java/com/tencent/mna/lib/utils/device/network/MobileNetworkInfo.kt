/*
 * Holds one mobile signal reading in three mutable fields, and copy builds a separate instance so
 * a change to the copy leaves this one as it was.
 */
package com.tencent.mna.lib.utils.device.network

/**
 * 变量默认值，请勿轻易修改定义！
 */
class MobileNetworkInfo {
    // 移动信号强度 等级
    var signalLevel:Int = -1
    // 移动信号强度 dBm
    var signalValue:Int = 1
    // 移动信号 干扰
    var signalSinr:Int = 65535

    fun copy(): MobileNetworkInfo {
        val info = MobileNetworkInfo()
        info.signalLevel = signalLevel
        info.signalValue = signalValue
        info.signalSinr = signalSinr
        return info
    }
}
