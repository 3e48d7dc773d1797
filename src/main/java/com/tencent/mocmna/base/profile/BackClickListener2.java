/*
 * Click listener that passes any tap on its view to the right activity's onBackPressedSupport back
 * handling.
 */
package com.tencent.mocmna.base.profile;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final RightActivity activity;

    BackClickListener2(RightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressedSupport();
    }
}
