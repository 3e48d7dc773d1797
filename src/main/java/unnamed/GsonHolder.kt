/*
 * Holds one shared Gson. fromJson returns null for null input, as Gson does.
 */
package unnamed

import com.google.gson.Gson

/** The app's one Gson. */
object GsonHolder {
    @JvmField
    val instance = this

    @JvmField
    val gson = Gson()

    fun getGson(): Gson = gson

    fun <T> fromJson(json: String?, type: Class<T>): T? = gson.fromJson(json, type)
}
