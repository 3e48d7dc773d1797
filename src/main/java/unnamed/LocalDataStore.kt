/*
 * Stores string key-value pairs in a database, with each call passed to CommonTableModel through
 * the DatabaseHelper. Until init runs, dbHelper is null and every call returns its fallback: an
 * empty string, false or 0. Exceptions are printed and end in the same fallbacks, so a missing key
 * and a failed read both return an empty string.
 */
package unnamed

import android.content.Context

object LocalDataStore {

    private var appContext: Context? = null
    private var dbHelper: DatabaseHelper? = null

    //初始化操作
    fun init(context: Context) {
        appContext = context
        // Calling init again replaces the helper, so later calls use the new context's database.
        dbHelper = DatabaseHelper(context)
    }

    fun getString(key: String): String {
        try {
            dbHelper?.let {
                return CommonTableModel.getData(it, key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    fun putString(key: String, value: String): Boolean {
        try {
            dbHelper?.let {
                return CommonTableModel.setData(it, key, value)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun remove(key: String): Boolean {
        try {
            dbHelper?.let {
                return CommonTableModel.removeData(it, key)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    fun getCount(): Int {
        try {
            dbHelper?.let {
                return CommonTableModel.getCount(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }
}
