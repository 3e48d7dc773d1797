package com.tencent.mna.ztsdk

import unnamed.ConfigLoader
import unnamed.HttpResponseCallback

internal object InstallGuideResponseHandler : HttpResponseCallback {
    override fun onResponse(statusCode: Int, response: String) {
        // Stores the body without checking statusCode; a body that is not a JSON object makes
        // parseTipMap throw after the write.
        ConfigLoader.writeConfig("sp_key_install_tip", response)
        InstallGuideManager.tipCache = InstallGuideManager.parseTipMap(response)
    }
}
