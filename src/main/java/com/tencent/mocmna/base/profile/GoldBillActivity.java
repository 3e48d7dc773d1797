/*
 * Hosts GoldBillFragment as the whole content of the activity.
 */
package com.tencent.mocmna.base.profile;

import android.os.Bundle;

import com.tencent.mna.MnaBaseActivity;
import com.zallalia.android.lib.router.annotation.Module;

/** The gold bill, router host "gold_bill" (login first): GoldBillFragment. */
@Module("gold_bill")
public class GoldBillActivity extends MnaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated, the fragment is already restored, and this check keeps a
        // second copy from being added on top of it.
        if (findFragment(GoldBillFragment.class) == null) {
            loadRootFragment(android.R.id.content, GoldBillFragment.newInstance());
        }
    }
}
