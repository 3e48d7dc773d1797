/*
 * Keeps the controller's config reply in a private SharedPreferences file. save stores every
 * top-level key as text, and the getters read one key back. Before init, prefs falls back to the
 * framework's application context. If neither yields a context, saves are dropped and reads return
 * the default.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mocmna.framework.MnaContext
import org.json.JSONObject

/**
 * The download SDK's cloud config (flag 21): every key of the controller's reply, kept as text in
 * SharedPreferences so the last reply stays across starts.
 */
object CloudConfigStore {
    private const val PREFS_NAME = "ztsdk_cloud_config"
    private var context: Context? = null
    private var debug = false

    fun init(context: Context, debug: Boolean) {
        this.context = context.applicationContext
        this.debug = debug
    }

    private fun prefs(): SharedPreferences? {
        return (context ?: MnaContext.getApplicationContext())?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /** Writes every key of json; commit true writes before returning, false in the background. */
    fun save(json: JSONObject, commit: Boolean) {
        val editor = prefs()?.edit() ?: return
        val keys = json.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            // Nested objects and arrays are kept as their JSON text, so callers must parse them
            // again.
            editor.putString(key, json.opt(key)?.toString())
        }
        if (commit) editor.commit() else editor.apply()
        if (debug) logInfo("CloudConfigStore:save:$json")
    }

    fun getConfig(key: String, def: String?): String? {
        // The elvis also yields def when no context is available and prefs is null.
        return prefs()?.getString(key, def) ?: def
    }

    fun getValue(key: String, def: String?): String? = getConfig(key, def)

    fun getString(key: String, def: String?): String? = getConfig(key, def)
}
