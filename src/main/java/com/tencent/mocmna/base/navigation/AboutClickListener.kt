/*
 * Logs an about_num click event stamped in whole seconds since the epoch, and only then opens the
 * about route.
 */
package com.tencent.mocmna.base.navigation

import android.view.View
import com.tencent.mna.report.MnaReportHelper
import com.tencent.mna.router.MnaRouter

internal object AboutClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        MnaReportHelper.reportClickEvent(
            (System.currentTimeMillis() / 1000).toString(), "about_num", "1",
            "-1000", "-1000", "-1000", "-1000", "-1000"
        )
        MnaRouter.open("about")
    }
}
