/*
 * Opens the right route on click and reports no event.
 */
package com.tencent.mocmna.base.navigation

import android.view.View
import com.tencent.mna.router.MnaRouter

internal object RightClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        MnaRouter.open("right")
    }
}
