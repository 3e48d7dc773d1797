/*
 * Click listener for the profile fragment's rights entry. It opens the right route with
 * right_jump_from set to profile, then reports the tap under the privilege id.
 */
package com.tencent.mocmna.base.profile;

import android.view.View;

import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mna.router.MnaRouter;

import java.util.HashMap;
import java.util.Map;

class RightEntryClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    RightEntryClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> extraSet = new HashMap();
        extraSet.put("right_jump_from", "profile");
        MnaRouter.INSTANCE.open("right", extraSet);

        extraSet = new HashMap();
        extraSet.put("priv_id", "privilege");
        MnaReportHelper.reportRightInfo("privilege", "-1000", "-1000", "-1000");
    }
}
