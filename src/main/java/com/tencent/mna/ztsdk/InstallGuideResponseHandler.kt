package com.tencent.mna.ztsdk

import unnamed.ConfigLoader
import unnamed.HttpResponseCallback

internal object InstallGuideResponseHandler : HttpResponseCallback {
    override fun onResponse(statusCode: Int, response: String) {
        // Only a successful reply is used; the body is parsed before it is stored, so a body
        // that is not a JSON object leaves the stored tips as they were.
        if (statusCode !in 200..299) return
        val tips = InstallGuideManager.parseTipMap(response)
        ConfigLoader.writeConfig("sp_key_install_tip", response)
        InstallGuideManager.tipCache = tips
    }
}
