/*
 * Fetches a semicolon-separated list of package names over HTTP and looks each one up among the
 * installed packages. The installed ones are joined into a single string and passed to
 * MnaReportHelper.reportInstallInfo. report() starts the request, and detectAppIsInstalled does
 * the lookup and formatting when a non-empty body arrives.
 */
package com.tencent.mna.report

import com.tencent.mna.api.MnaRequestHttp
import com.tencent.mna.lib.utils.apk.APKUtils
import com.tencent.mocmna.framework.MnaContext

import unnamed.HttpResponseCallback

/**
 * 拉取待检测的应用包名列表，上报其中已安装应用的版本信息
 *
 */

object ReportAccApp {
    private const val APP_LIST_URL = "http://downloads.example/INO/tmga/installCollect/installCollect.txt"

    fun report() {
        MnaRequestHttp.get(APP_LIST_URL, object : HttpResponseCallback {
            override fun onResponse(code: Int, response: String?) {
                response?.let {
                    if(it.isNotEmpty()) {
                        detectAppIsInstalled(response)
                    }
                }
            }
        })
    }

    private fun detectAppIsInstalled(response: String) {
        val list = response.split(";")
        if (list.isEmpty()) {
            return
        }
        val builder = StringBuilder()
        for (item in list) {
            val packageInfo = APKUtils.getInstalledPackage(MnaContext.getApplicationContext(), item)
            packageInfo?: continue
            val pkg = packageInfo.packageName
            val version = (packageInfo.versionName ?: "").replace("_", ".")
            val code = packageInfo.versionCode
            // Each entry is package,versionName.versionCode followed by an underscore, and
            // underscores in the version name become dots first. For example, versionName 1_2 with
            // code 5 gives pkg,1.2.5_.
            builder.append("$pkg,$version.$code" + "_")
        }
        val result = builder.toString()
        // Nothing is reported when none of the listed packages is installed.
        if (0 < result.length) {
            MnaReportHelper.reportInstallInfo(builder.toString())
        }
    }
}
