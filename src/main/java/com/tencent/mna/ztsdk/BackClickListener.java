/*
 * Finishes the activity it was given on any click; the listener holds that activity for as long as
 * it lives.
 */
package com.tencent.mna.ztsdk;

import android.app.Activity;
import android.view.View;

/**
 * The title bar's back button: closes the page.
 */
class BackClickListener implements View.OnClickListener {
    private final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
