/*
 * Click listener on the profile fragment that opens the route named gold_bill through the router
 * singleton, whichever view was tapped.
 */
package com.tencent.mocmna.base.profile;

import android.view.View;

import com.tencent.mna.router.MnaRouter;

class GoldBillClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    GoldBillClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        MnaRouter.INSTANCE.open("gold_bill");
    }
}
