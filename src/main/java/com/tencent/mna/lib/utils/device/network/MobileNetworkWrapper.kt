/*
 * Registers a PhoneStateListener for signal-strength changes and posts each reading to
 * MobileNetworkLiveData as a level, a dBm value and a SINR value, and also offers one-shot queries
 * for the mobile generation, the serving cell and the visible cells. The wrapper is a lazily
 * created singleton from getInstance. init must run on a thread that has a Looper, and it stores
 * the context that onDestory later uses to unregister the same listener object. The query methods
 * take their own context, and they return 0 or a 0_0_0_0 string when data is missing or a call
 * throws.
 */
package com.tencent.mna.lib.utils.device.network

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.os.Looper
import android.telephony.CellInfoCdma
import android.telephony.CellInfoGsm
import android.telephony.CellInfoLte
import android.telephony.CellInfoWcdma
import android.telephony.PhoneStateListener
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import android.telephony.cdma.CdmaCellLocation
import android.telephony.gsm.GsmCellLocation
import com.tencent.mna.lib.devices.ManufacturerUtil
import com.tencent.mna.lib.devices.WifiManagerWrapper
import java.lang.reflect.Method
import unnamed.LogHelper2

/**
 * 移动网络接口包装类
 */
class MobileNetworkWrapper private constructor() {

    /**
     * Set by init and read by onDestory. If init never gets a non-null context this stays null,
     * and onDestory then does nothing.
     */
    var mContext: Context? = null

    /**
     * Created on the first successful init and then reused, so repeated init calls register the
     * same object, and onDestory can remove that object with LISTEN_NONE.
     */
    @SuppressLint("StaticFieldLeak")
    private var mMobileSignalListener: MobileSignalListener? = null

    // 注册移动信号监听
    fun init(context: Context?) {
        // A thread without a Looper returns here before anything is stored, because the listener
        // created below is built on the calling thread.
        if (Looper.myLooper() == null) {
            LogHelper2.logDebug("registerMobileSignalListener failed, looper is null")
            return
        }

        context?.let { cx ->
            mContext = cx
            try {
                // Only the first call creates the listener; later calls listen with the existing
                // one again.
                if (mMobileSignalListener == null) {
                    mMobileSignalListener = MobileSignalListener(cx)
                }

                val telephonyManager: TelephonyManager? = cx.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager?.listen(mMobileSignalListener,
                        PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
            } catch (e: Exception) {
                LogHelper2.logDebug("registerMobileSignalListener exception:${e.message}")
            }
        }
    }

    // 释放移动信号监听
    fun onDestory() {
        try {
            if (mContext != null && mMobileSignalListener != null) {
                val telephonyManager: TelephonyManager? = mContext!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

                // LISTEN_NONE stops the callbacks, but the field is not cleared, so a later init
                // registers the same listener again.
                telephonyManager?.listen(mMobileSignalListener, PhoneStateListener.LISTEN_NONE)
            }
        } catch (e: Exception) {
            LogHelper2.logDebug("unregisterMobileSignalListener:${e.message}")
        }
    }

    // region 信号监听
    class MobileSignalListener(context: Context) : PhoneStateListener() {

        /**
         * Holds the application context, not the one passed in, and uses it only to look up
         * TelephonyManager on each callback.
         */
        private val mContext: Context? = context.applicationContext

        override fun onSignalStrengthsChanged(signalStrength: SignalStrength) {
            super.onSignalStrengthsChanged(signalStrength)

            try {
                // 1、 强度等级
                var level = -1
                // For non-GSM signals below API 23 the level comes from getEvdoLevel; otherwise it
                // comes from getLevel. Both are found by reflection, and any lookup or cast
                // failure jumps to the catch, so none of the three values is posted.
                if (!signalStrength.isGsm && android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
                    val getEvdoLevel = SignalStrength::class.java.getMethod("getEvdoLevel")
                    getEvdoLevel.isAccessible = true
                    level = getEvdoLevel.invoke(signalStrength) as Int
                } else {
                    val getLevel = SignalStrength::class.java.getMethod("getLevel")
                    getLevel.isAccessible = true
                    level = getLevel.invoke(signalStrength) as Int
                }

                // Caps the level at 4: a reported 5 becomes 4, while negative values pass through
                // unchanged.
                if (level > 4) {
                    level = 4
                }
                // Each setter posts its own update, so if the dBm or SINR step throws, the level
                // already posted stays in place.
                MobileNetworkLiveData.setSignalLevel(level)

                // 2、强度dBm
                val getDbm = SignalStrength::class.java.getMethod("getDbm")
                getDbm.isAccessible = true
                val value = getDbm.invoke(signalStrength) as Int
                MobileNetworkLiveData.setSignalValue(value)

                // 3、干扰信号
                var snir: Int = 65535
                if(mContext != null){
                    val telephonyManager: TelephonyManager? = mContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    if (telephonyManager != null) {
                        val networkType: Int? = telephonyManager.getNetworkType()
                        // RSSNR is read only for NETWORK_TYPE_LTE and the two other listed type
                        // codes.
                        if (networkType == TelephonyManager.NETWORK_TYPE_LTE
                            || networkType == 19//TelephonyManager.NETWORK_TYPE_LTE_CA
                            || networkType == 139
                            ) {
                            val getLteRssnr: Method = SignalStrength::class.java.getMethod("getLteRssnr")
                            snir = getLteRssnr.invoke(signalStrength) as Int
                            // 非华为设备的取值除以 10
                            if(!ManufacturerUtil.isHuawei()) {
                                snir/=10
                            }

                        }

                    }
                }
                MobileNetworkLiveData.setSignalSinr(snir)
            } catch (e: Exception) {
                LogHelper2.logDebug("MobileSignalListener exception:${e.message}")
            }
        }
    }
    // endregion

    // region 工具接口
    fun isMobileAvailable(context: Context): Boolean {
        // True only when getMobileSubType returns a positive generation, which needs an available
        // TYPE_MOBILE entry.
        return getMobileSubType(context) > 0
    }

    fun getMobileSubType(context: Context): Int {
        try {
            val connMgr: ConnectivityManager? = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Stops at the first TYPE_MOBILE entry. If that entry is unavailable the result is 0;
            // otherwise its subtype is mapped by WifiManagerWrapper.generationOf. A null manager,
            // no mobile entry or an exception gives 0.
            connMgr?.allNetworkInfo?.forEach {
                if (it.type == ConnectivityManager.TYPE_MOBILE) {
                    if (!it.isAvailable)
                        return 0
                    var netType: Int = WifiManagerWrapper.generationOf(it.subtype)
                    // 未知类型按 4 处理
                    if (netType == 0) {
                        // For example, a subtype that generationOf maps to 0 is reported as
                        // generation 4.
                        netType = 4
                    }

                    return netType
                }
            }
        } catch (e: Exception) {
            LogHelper2.logDebug("getMobileSubType exception:${e.message}")
        }
        return 0
    }

    /**
     * Returns mcc_mnc_lac_cellid for the serving cell, or 0_0_0_0 when the operator or manager is
     * missing or a call throws.
     */
    fun getPhoneCellInfo(context: Context): String {
        try {
            val telephonyManager: TelephonyManager? = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            if (telephonyManager != null) {
                val operator = telephonyManager.networkOperator
                if (operator != null) {

                    // The first three characters of the operator string are taken as the MCC and
                    // the rest as the MNC, so 12345 gives 123 and 45. A string shorter than three
                    // characters makes substring throw, and the catch then returns 0_0_0_0.
                    val mcc: String? = operator.substring(0, 3)
                    val mnc: String? = operator.substring(3)

                    if (mcc != null && mnc != null) {
                        var cellLocation = telephonyManager.cellLocation
                        var lac: Int = -1
                        var cellid: Int = -1
                        // A GSM location gives lac and cid, and a CDMA location puts its network
                        // ID and base station ID in the same two slots. Any other location, or a
                        // null one, leaves both at -1, which gives 123_45_-1_-1.
                        if (cellLocation is GsmCellLocation) {
                            lac = cellLocation.lac
                            cellid = cellLocation.cid
                        } else if (cellLocation is CdmaCellLocation) {
                            lac = cellLocation.networkId
                            cellid = cellLocation.baseStationId
                        }
                        return "${mcc}_${mnc}_${lac}_${cellid}"
                    }
                    LogHelper2.logDebug("cellinfo:0_0_0_0")
                    return "0_0_0_0"
                }
            }
            return "0_0_0_0"

        } catch (e: Exception) {
            LogHelper2.logDebug("getPhoneCellInfo exception:${e.message}")
            return "0_0_0_0"
        }
    }


    /**
     * Each cell is written as pci_tac_ci_dbm followed by ';'. When nothing was appended, including
     * when an exception is swallowed, the result is the single entry 0_0_0_0;.
     */
    fun getNeighboringCellInfo(context: Context): String {

        val retBuilder = StringBuilder()

        try {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
            telephonyManager?.apply {
                // From API 19 this uses allCellInfo; older releases fall back to
                // neighboringCellInfo.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    allCellInfo?.forEach {
                        val pci: Int
                        val tac: Int
                        val ci: Int
                        val dbm: Int
                        // Only LTE entries fill all four fields from the cell. The other types put
                        // fixed values in the fields they do not read: -4 for the WCDMA dBm, -2
                        // for the GSM pci and dBm, -3 for the CDMA pci, tac and dBm, and 0 for
                        // every field of any other type. For example, a GSM cell with lac 10 and
                        // cid 20 appends -2_10_20_-2;.
                        if (it is CellInfoLte) {
                            val identity = it.cellIdentity
                            pci = identity.pci
                            tac = identity.tac
                            ci = identity.ci
                            dbm = it.cellSignalStrength.dbm
                        }
                        else if (it is CellInfoWcdma) {
                            val identity = it.cellIdentity
                            pci = identity.psc
                            tac = identity.lac
                            ci = identity.cid
                            dbm = -4
                        } else if (it is CellInfoGsm) {
                            val identity = it.cellIdentity
                            pci = -2
                            tac = identity.lac
                            ci = identity.cid
                            dbm = -2
                        } else if (it is CellInfoCdma) {
                            val identity = it.cellIdentity
                            pci = -3
                            tac = -3
                            ci = identity.basestationId
                            dbm = -3
                        } else {
                            pci = 0
                            tac = 0
                            ci = 0
                            dbm = 0
                        }
                        retBuilder.append(pci)
                        retBuilder.append('_') // splitter
                        retBuilder.append(tac)
                        retBuilder.append('_') // splitter
                        retBuilder.append(ci)
                        retBuilder.append('_') // splitter
                        retBuilder.append(dbm)
                        retBuilder.append(';')
                    }
                } else {
                    neighboringCellInfo.forEach {
                        var type = it.psc // pci
                        var state = it.lac // tac
                        var priVal = it.cid //ci
                        // Converts rssi to dBm as 2 * rssi - 113, so an rssi of 20 gives -73.
                        var resId = (2* it.rssi)-113  // dbm
                        retBuilder.append(type)
                        retBuilder.append('_') // splitter
                        retBuilder.append(state)
                        retBuilder.append('_') // splitter
                        retBuilder.append(priVal)
                        retBuilder.append('_') // splitter
                        retBuilder.append(resId)
                        retBuilder.append(';')
                    }

                }

            }
        } catch (e: Exception) {
        }
        return if (retBuilder.isNotEmpty()) {
            retBuilder.toString()
        } else {
            "0_0_0_0;"
        }
    }
    // endregion

    // region 单例处理
    companion object {

        @Volatile
        private var instance: MobileNetworkWrapper? = null

        fun getInstance(): MobileNetworkWrapper {
            if (instance == null) {
                synchronized(MobileNetworkWrapper::class.java) {
                    if (instance == null) {
                        instance = MobileNetworkWrapper()
                    }
                }
            }
            return instance!!
        }
    }

    // endregion

}
