package com.tencent.mna.lib.utils.device.network

import android.arch.lifecycle.MediatorLiveData

object MobileNetworkLiveData : MediatorLiveData<MobileNetworkInfo>()  {
    private const val TAG = "MobileNetworkLiveData-> "

    // The last info posted: setters called back to back build on it, as postValue delivers only
    // the last post and value changes only when it is delivered.
    @Volatile
    private var posted: MobileNetworkInfo? = null

    /**
     * Sets the value synchronously, so it must be called on the main thread.
     */
    fun initData(data: MobileNetworkInfo) {
        posted = null
        value = data
    }

    // region 移动网络
    fun setSignalLevel(signalLevel: Int) {
        try {
            // getValue never returns null here, so this check always passes, even before initData.
            if (value != null && value != null) {
                // postValue is applied later on the main thread, so each setter copies the last
                // posted info, keeping the field changes of setters called close together.
                postValue((posted ?: value!!).copy().also { it.signalLevel = signalLevel; posted = it })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setSignalValue(signalValue: Int) {
        try {
            if (value != null) {
                postValue((posted ?: value!!).copy().also { it.signalValue = signalValue; posted = it })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun setSignalSinr(signalSinr: Int) {
        try {
            if (value != null) {
                postValue((posted ?: value!!).copy().also { it.signalSinr = signalSinr; posted = it })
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
