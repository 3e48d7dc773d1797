/*
 * Click listener on the right activity that opens the route named gold_bill through the router
 * singleton, whichever view was tapped.
 */
package com.tencent.mocmna.base.profile;

import android.view.View;

import com.tencent.mna.router.MnaRouter;

class GoldBillNavClickListener implements View.OnClickListener {
    final RightActivity activity;

    GoldBillNavClickListener(RightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        MnaRouter.INSTANCE.open("gold_bill");
    }
}
