/*
 * Stores each part's byte count as a long under its part id in a private SharedPreferences file.
 * Before init, every write is dropped and every read gives 0.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the downloaded bytes of each part (by part id), so a paused or interrupted download
 * continues where its parts stopped.
 */
object PartProgressStore {
    private var prefs: SharedPreferences? = null

    fun init(context: Context) {
        prefs = context.getSharedPreferences("ztsdk_download_parts", Context.MODE_PRIVATE)
    }

    fun updateProgress(partId: String, finished: Long) {
        prefs?.edit()?.putLong(partId, finished)?.apply()
    }

    fun getProgress(partId: String): Long = prefs?.getLong(partId, 0L) ?: 0L

    /** Forgets the parts of one download. */
    fun clear(downloadId: Long) {
        val store = prefs ?: return
        val editor = store.edit()
        // Part ids have the form downloadId_partNo. The prefix "42_" therefore clears download
        // 42's parts without touching those of download 420.
        store.all.keys.filter { it.startsWith(downloadId.toString() + "_") }.forEach { editor.remove(it) }
        editor.apply()
    }
}
