/*
 * Saves an UpdateInfo as Gson JSON under the single key KEY_UPDATE_INFO through ConfigLoader.
 */
package unnamed

/**
 * Keeps the last update answer in the config store.
 */
object UpdateInfoStore {
    private const val KEY_UPDATE_INFO = "sp_key_update_info"

    fun save(info: UpdateInfo) {
        ConfigLoader.writeConfig(KEY_UPDATE_INFO, GsonHolder.gson.toJson(info))
    }
}
