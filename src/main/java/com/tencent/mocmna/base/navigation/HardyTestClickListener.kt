/*
 * Opens the hardytest route on click and reports no click event.
 */
package com.tencent.mocmna.base.navigation

import android.view.View
import com.tencent.mna.router.MnaRouter

internal object HardyTestClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        MnaRouter.open("hardytest")
    }
}
