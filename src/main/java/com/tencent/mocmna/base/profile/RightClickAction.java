/*
 * Action that the right item listener hands to the login helper, run when a right row is tapped.
 * It checks whether the user may use the right, then either opens the main screen on its acc tab
 * or jumps to the right's own route. After either jump it hides the row's red dot.
 */
package com.tencent.mocmna.base.profile;

import android.text.TextUtils;
import android.view.View;

import com.tencent.mna.ext.Config;
import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mna.router.MnaRouter;
import com.tencent.mna.user.right.RightConstant;
import com.tencent.mocmna.framework.MnaContext;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import unnamed.ProfileRightData;
import unnamed.Supplier;

class RightClickAction implements Supplier {
    final RightItemClickListener owner;
    final ProfileRightData item;
    final View view;

    RightClickAction(RightItemClickListener owner, ProfileRightData item, View view) {
        this.owner = owner;
        this.item = item;
        this.view = view;
    }

    @Override
    public Object invoke() {
        return execute();
    }

    public Unit execute() {
        String router = RightConstant.getRightRouterByType(this.item.type);
        int hasRightError = MnaRouter.INSTANCE.hasRight(this.item.type);
        // A negative hasRight result is an error code shown as a toast. Nothing opens and the red
        // dot stays.
        if (hasRightError < 0) {
            MnaRouter.INSTANCE.showRightToast(hasRightError);
        } else {
            // A type with no route saves its name under key_acc_right_name and opens the main
            // screen on acc_tab, then closes the listener's activity.
            if (TextUtils.isEmpty(router)) {
                Map<String, String> params = new HashMap();
                params.put("tab", "acc_tab");
                Config.writeConfig("key_acc_right_name", this.item.type);
                MnaRouter.INSTANCE.open("main", params);
                owner.activity.finish();
            } else {
                com.zallalia.android.lib.router.d.a(MnaContext.INSTANCE.getApplicationContext(), RightConstant.getRightRouterByType(this.item.type));
                // The report is sent only when the right has its own route.
                MnaReportHelper.reportRightInfo(this.item.type, "-1000", "0", "-1000");
            }
            owner.markRightAsRead(view, this.item.type);
        }
        return null;
    }
}
