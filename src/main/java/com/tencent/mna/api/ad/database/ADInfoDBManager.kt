/*
 * Singleton that sends ad-record reads, saves and deletes to ADInfoTableModel, always passing the
 * same ADInfoDBHelper built from the application context.
 */
package com.tencent.mna.api.ad.database

import com.tencent.mna.api.ad.api.ADResponse
import com.tencent.mocmna.framework.MnaContext

object ADInfoDBManager {
    /**
     * Built on first use, so MnaContext must already supply the application context before any
     * method here is called.
     */
    private val commonDBHelperInstance: ADInfoDBHelper by lazy {
        ADInfoDBHelper(MnaContext.getApplicationContext())
    }

    @Synchronized
    private fun getDownloadInfoDBHelper(): ADInfoDBHelper {
        return commonDBHelperInstance
    }

    fun getADInfo(adid:String):  ADResponse? {
        return ADInfoTableModel.getADInfo(getDownloadInfoDBHelper(), adid)
    }

    fun getADInfo():  ADResponse? {
        return ADInfoTableModel.getADInfo(getDownloadInfoDBHelper())
    }

    fun saveADInfo(item: ADResponse, datainfo:String):Boolean{
        return ADInfoTableModel.saveData(getDownloadInfoDBHelper(), item, datainfo)
    }

    fun delAdInfo(adid: String):Boolean{
        return ADInfoTableModel.clearData(getDownloadInfoDBHelper(), adid)
    }

    /**
     * Uses the lookup without an id, so it is true when that query returns any record at all.
     */
    fun hadAD():Boolean{
        return ADInfoTableModel.getADInfo(getDownloadInfoDBHelper()) != null
    }

}
