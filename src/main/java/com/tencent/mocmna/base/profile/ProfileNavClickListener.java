/*
 * Click listener on the right activity that opens the route named profile through the router
 * singleton, whichever view was tapped.
 */
package com.tencent.mocmna.base.profile;

import android.view.View;

import com.tencent.mna.router.MnaRouter;

class ProfileNavClickListener implements View.OnClickListener {
    final RightActivity activity;

    ProfileNavClickListener(RightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MnaRouter.INSTANCE.open("profile");
    }
}
