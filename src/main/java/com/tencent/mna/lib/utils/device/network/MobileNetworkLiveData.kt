package com.tencent.mna.lib.utils.device.network

import android.arch.lifecycle.MediatorLiveData

object MobileNetworkLiveData : MediatorLiveData<MobileNetworkInfo>()  {
    private const val TAG = "MobileNetworkLiveData-> "

    /**
     * Sets the value synchronously, so it must be called on the main thread.
     */
    fun initData(data: MobileNetworkInfo) {
        value = data
    }

    // region 移动网络
    fun setSignalLevel(signalLevel: Int) {
        try {
            // getValue never returns null here, so this check always passes, even before initData.
            if (value != null && value != null) {
                // postValue is applied later on the main thread; two setters called close together
                // each copy the same old value, so the second post can overwrite the first field
                // change.
                postValue(value!!.copy().also { it.signalLevel = signalLevel })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setSignalValue(signalValue: Int) {
        try {
            if (value != null) {
                postValue(value!!.copy().also { it.signalValue = signalValue })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setSignalSinr(signalSinr: Int) {
        try {
            if (value != null) {
                postValue(value!!.copy().also { it.signalSinr = signalSinr })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
    // endregion

    override fun getValue(): MobileNetworkInfo? {
        if (super.getValue() == null)
            return MobileNetworkInfo()
        return super.getValue()
    }
}
