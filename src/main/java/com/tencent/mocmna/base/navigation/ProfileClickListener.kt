/*
 * Opening the profile route is passed as the first callback of doActionWithLogin; the second
 * callback does nothing.
 */
package com.tencent.mocmna.base.navigation

import android.view.View
import com.tencent.mocmna.framework.login.MnaLogin
import com.tencent.mna.router.MnaRouter

internal object ProfileClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        MnaLogin.instance.doActionWithLogin(
            {
                MnaRouter.open("profile")
            }, {}
        )
    }
}
