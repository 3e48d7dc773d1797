/*
 * Starts TransparentActivity through the given fragment, then logs a keep_live_slidebar click
 * event whose sixth field holds the device manufacturer and brand.
 */
package com.tencent.mocmna.base.navigation

import android.content.Intent
import android.os.Build
import android.view.View
import com.tencent.mna.activity.TransparentActivity
import com.tencent.mna.report.MnaReportHelper

internal class KeepAliveClickListener(private val fragment: NavigationItemFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The fragment's activity is the intent's context, but the fragment itself starts it.
        Intent(fragment.activity, TransparentActivity::class.java).apply {
            fragment.startActivity(this)
        }
        MnaReportHelper.reportClickEvent(
            (System.currentTimeMillis() / 1000).toString(), "keep_live_slidebar", "1",
            "-1000", "-1000", "manufacturer:${Build.MANUFACTURER},brand:${Build.BRAND}", "-1000",
            "-1000"
        )
    }
}
