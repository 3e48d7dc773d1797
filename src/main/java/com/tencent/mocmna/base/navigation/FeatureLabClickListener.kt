/*
 * Opens the featurelab route first, then logs a featureLab_click event stamped in seconds; unlike
 * the other reports, its sixth field is empty.
 */
package com.tencent.mocmna.base.navigation

import android.view.View
import com.tencent.mna.report.MnaReportHelper
import com.tencent.mna.router.MnaRouter

internal object FeatureLabClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        MnaRouter.open("featurelab")
        MnaReportHelper.reportClickEvent(
            (System.currentTimeMillis() / 1000).toString(), "featureLab_click", "1",
            "-1000", "-1000", "", "-1000", "-1000"
        )
    }
}
