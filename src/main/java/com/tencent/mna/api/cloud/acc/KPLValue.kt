/*
 * Wraps one underscore-separated configuration string and exposes each position in it as a typed
 * threshold. The string is split once, lazily on first read, and every getter reads a fixed index
 * through getValueByIndex, then parses it with a fallback: 150 for getHighDelay and zero for all
 * the others. For example, "0.1_0.2" makes getUpLossRateMax parse "0.1" and getUpHighDelayRateMax
 * parse "0.2".
 */
package com.tencent.mna.api.cloud.acc

import com.tencent.mna.lib.utils.ConvertUtils

class KPLValue(internal val mKplValueConfig : String) {
    /**
     * Computed on first access and reused afterwards; an empty config string splits into a single
     * empty entry.
     */
    private val mKplValueConfigArray : Array<String> by lazy { mKplValueConfig.split("_").toTypedArray() }

    /**
     * Passes the split array, index and fallback to ConvertUtils.getSafeValueFromArray; every
     * getter hands in an empty fallback and relies on its own parse call's default instead.
     */
    private fun getValueByIndex(index : Int, defaultValue : String) : String {
        mKplValueConfig ?: return defaultValue
        return ConvertUtils.getSafeValueFromArray(mKplValueConfigArray, index, defaultValue)
    }

    fun getUpLossRateMax(): Float {
        return ConvertUtils.parseFloat(getValueByIndex(0, ""), 0f)
    }

    fun getUpHighDelayRateMax(): Float {
        return ConvertUtils.parseFloat(getValueByIndex(1, ""), 0f)
    }

    fun getPushLossRateMax(): Float {
        return ConvertUtils.parseFloat(getValueByIndex(2, ""), 0f)
    }

    fun getPingAvgMax(): Int {
        return ConvertUtils.parseInt(getValueByIndex(3, ""), 0)
    }

    fun getPingLossRateMax(): Float {
        return ConvertUtils.parseFloat(getValueByIndex(4, ""), 0f)
    }

    fun getHighDelay(): Int {
        return ConvertUtils.parseInt(getValueByIndex(5, ""), 150)
    }

    fun getPingHighDelay(): Int {
        return ConvertUtils.parseInt(getValueByIndex(6, ""), 0)
    }

    fun getPingHighDelayRateMax(): Float {
        return ConvertUtils.parseFloat(getValueByIndex(7, ""), 0f)
    }

    fun getWifiSignalWeekValue(): Int {
        return ConvertUtils.parseInt(getValueByIndex(8, ""), 0)
    }

    fun getSharedTerminalNumMax(): Int {
        return ConvertUtils.parseInt(getValueByIndex(9, ""), 0)
    }

    fun getCpuUsageMax(): Int {
        return ConvertUtils.parseInt(getValueByIndex(10, ""), 0)
    }

    fun getMemUsageMax(): Int {
        return ConvertUtils.parseInt(getValueByIndex(11, ""), 0)
    }

    fun getTrafficMax(): Int {
        return ConvertUtils.parseInt(getValueByIndex(12, ""), 0)
    }

    /**
     * Reads index 21; positions 13 to 20 have no getter in this class.
     */
    fun getBatteryLifeMin(): Double {
        return ConvertUtils.parseDouble(getValueByIndex(21, ""), 0.0)
    }

    fun getBluetoothHighDelayRateMax(): Double {
        return ConvertUtils.parseDouble(getValueByIndex(22, ""), 0.0)
    }

}
