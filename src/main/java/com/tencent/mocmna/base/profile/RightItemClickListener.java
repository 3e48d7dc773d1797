/*
 * Handles taps on right rows in a quick adapter by reading the tapped row's data and passing a
 * RightClickAction to the login helper. That action calls back into markRightAsRead and finishes
 * the stored activity.
 */
package com.tencent.mocmna.base.profile;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mna.ext.Config;
import com.tencent.mna.user.right.RightConstant;
import com.tencent.mocmna.framework.login.MnaLogin;

import unnamed.ProfileRightData;
import unnamed.ViewIds;

public class RightItemClickListener implements BaseQuickAdapter.c_2 {

    Activity activity;

    public RightItemClickListener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The row's red dot is hidden at once. "true" is saved under the right's config key only when
     * the type still counts as new.
     */
    void markRightAsRead(View view, String str) {
        view.findViewById(ViewIds.id.right_red_point_tint).setVisibility(View.GONE);
        if (RightConstant.isNewByType(str)) {
            Config.writeConfig(RightConstant.getRightConfigKey(str), "true");
        }
    }

    @Override
    public void a(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // The row comes from the adapter's own data list, so it must hold ProfileRightData at this
        // position.
        ProfileRightData cardRightInfo = (ProfileRightData) baseQuickAdapter.q().get(i);
        MnaLogin.INSTANCE.doActionWithLogin(new RightClickAction(this, cardRightInfo, view), new UnitFunction(this));
    }
}
