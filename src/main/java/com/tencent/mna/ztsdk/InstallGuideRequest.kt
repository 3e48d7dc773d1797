package com.tencent.mna.ztsdk

import unnamed.ConfigLoader
import unnamed.HttpRequest
import unnamed.HttpResponseCallback

/**
 * Fetches the install-guide JSON from the same address as INSTALL_GUIDE_URL, unless the
 * "InstallGuideUrl" setting points elsewhere (the stand-in server).
 */
internal class InstallGuideRequest : HttpRequest() {
    override fun getUrl(): String {
        return ConfigLoader.readConfig("InstallGuideUrl", "https://downloads.example/sdk/guidance/installGuide.json")
    }

    override fun getResponseHandler(): HttpResponseCallback {
        return InstallGuideResponseHandler
    }
}
