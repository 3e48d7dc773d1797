/*
 * Keeps install tips, each a text and an image URL, looked up by device model. fetchInstallGuide
 * hands an InstallGuideRequest to the dispatcher; on a 2xx reply, its handler stores the raw JSON
 * under the install-tip key and replaces tipCache. getInstallTip parses the stored JSON only while
 * tipCache is null, then answers later lookups from that map.
 */
package com.tencent.mna.ztsdk

import java.util.Locale
import org.json.JSONObject
import unnamed.ConfigLoader
import unnamed.HttpRequestDispatcher

internal object InstallGuideManager {
    data class InstallTip(val text: String, val imageUrl: String)

    private const val INSTALL_GUIDE_URL = "https://downloads.example/sdk/guidance/installGuide.json"

    private const val installTipKey = "sp_key_install_tip"
    internal var tipCache: HashMap<String, InstallTip>? = null

    fun fetchInstallGuide() {
        HttpRequestDispatcher.getInstance().submit(InstallGuideRequest())
    }

    fun hasCachedConfig(): Boolean {
        val installTipStr : String = ConfigLoader.readConfig(installTipKey, "{}")
        // Counts any stored string other than the exact "{}" default as a cached config.
        return installTipStr != "{}"
    }

    fun getInstallTip(model: String): InstallTip? {
        if (tipCache == null) {
            val installTipStr : String = ConfigLoader.readConfig(installTipKey, "")
            val tipMap = parseTipMap(installTipStr)
            // The lookup uses the default-locale lowercase form of model, so only tip keys stored
            // in lowercase can match.
            val result = if (tipMap.containsKey(model.lowercase(Locale.getDefault()))) tipMap.get(model.lowercase(Locale.getDefault())) else null
            if (tipCache == null) {
                tipCache = tipMap
            }
            return result
        } else {
            return tipCache?.get(model.lowercase(Locale.getDefault()))
        }
    }

    // Each key lists one or more device models separated by "|"; every model gets the same tip.
    internal fun parseTipMap(installTipStr: String): HashMap<String, InstallTip> {
        val resultData: JSONObject = JSONObject(installTipStr)
        val keys = resultData.keys()
        val tipCache = HashMap<String, InstallTip>()

        while (keys.hasNext()) {
            val key = keys.next()
            val detailTipData = resultData.optJSONObject(key)
            val deviceList = key.split("|")
            for (device in deviceList) {
                // Empty pieces are skipped, so key "a||b|" adds only "a" and "b"; a later key
                // naming the same model replaces its tip.
                if (device != "") {
                    val text = detailTipData.optString("text")
                    val imgURL = detailTipData.optString("img")
                    tipCache.put(
                        device, InstallTip(
                            text,
                            imgURL
                        )
                    )
                }
            }
        }
        return tipCache
    }
}
