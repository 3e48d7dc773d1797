/*
 * Shows the ok_activity_test layout as a plain activity screen, with no other setup and no state
 * of its own.
 */
package com.tencent.onekey.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.onekey.R;

public class OKTestActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ok_activity_test);
    }
}
