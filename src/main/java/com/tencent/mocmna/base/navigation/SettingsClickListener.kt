/*
 * Logs a user_setting click event stamped in whole seconds, and only then opens the setting route.
 */
package com.tencent.mocmna.base.navigation

import android.view.View
import com.tencent.mna.report.MnaReportHelper
import com.tencent.mna.router.MnaRouter

internal object SettingsClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        MnaReportHelper.reportClickEvent(
              (System.currentTimeMillis() / 1000).toString(), "user_setting", "1",
            "-1000", "-1000", "-1000", "-1000", "-1000"
        )
        MnaRouter.open("setting")
    }
}
