/*
 * Stores the last WeChat login result in app config. Saving Java-serializes the WXUserLoginRet and
 * keeps it as one Base64 string under a single key. Reading decodes and deserializes that string,
 * and clearing writes an empty string. A read after a clear, before any save, or after any decode
 * failure returns a new default WXUserLoginRet rather than null.
 */
package com.tencent.mna.user.login

import android.text.TextUtils
import android.util.Base64
import com.tencent.mna.ext.Config
import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXUserLoginRet
import com.tencent.mocmna.framework.login.lib.user.impl.wx.WXUserLoginStore
import unnamed.LogHelper2
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

object MnaWXDataHelper : WXUserLoginStore {

    private var KEY_MNA_WX_DATA: String = "MNA_WX_DATA"

    /**
     * Returns true only when a non-null result was serialized and written; a null input or any
     * exception gives false.
     */
    override fun saveUserLoginRet(ret: WXUserLoginRet?): Boolean {
        if (ret != null) {
            try {
                val byteArrayOut = ByteArrayOutputStream()
                val oos = ObjectOutputStream(byteArrayOut)
                oos.writeObject(ret)

                LogHelper2.logDebug(KEY_MNA_WX_DATA + ret.toString())
                Config.writeConfig(KEY_MNA_WX_DATA, String(Base64.encode(byteArrayOut.toByteArray(), Base64.DEFAULT)))
                oos.close()
                return true
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    override fun readLastUserLoginRet(): WXUserLoginRet {
        val wxRetBase64 = Config.readConfig(KEY_MNA_WX_DATA, "")
        if (!TextUtils.isEmpty(wxRetBase64)) {
            try {
                val byteArrayIn = ByteArrayInputStream(Base64.decode(wxRetBase64, Base64.DEFAULT))
                val ois = ObjectInputStream(byteArrayIn)
                val data = ois.readObject()
                ois.close()
                if (data != null && data is WXUserLoginRet) {
                    LogHelper2.logDebug("$KEY_MNA_WX_DATA${data.toString()}")
                    return data
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        return WXUserLoginRet()
    }

    override fun clearUserLoginRet(): Int {
        // An empty value makes readLastUserLoginRet skip decoding and return a default result;
        // this always reports 0.
        Config.writeConfig(KEY_MNA_WX_DATA, "")
        return 0
    }
}
