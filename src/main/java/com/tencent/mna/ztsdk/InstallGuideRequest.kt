package com.tencent.mna.ztsdk

import unnamed.HttpRequest
import unnamed.HttpResponseCallback

/**
 * Fetches the install-guide JSON from the same address as INSTALL_GUIDE_URL.
 */
internal class InstallGuideRequest : HttpRequest() {
    override fun getUrl(): String {
        return "https://downloads.example/sdk/guidance/installGuide.json"
    }

    override fun getResponseHandler(): HttpResponseCallback {
        return InstallGuideResponseHandler
    }
}
