/*
 * Makes any clicked view act as back, via the activity's onBackPressedSupport.
 */
package com.tencent.mocmna.base.card

import android.view.View

internal class ActivityBackClickListener(private val activity: MnaBaseListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressedSupport()
    }
}
