/*
 * Thin statics: dp conversion goes to DisplayUtil, and sizes come from the resources' display
 * metrics.
 */
package com.tencent.mna.lib.ui.utils;

import android.content.Context;

import com.tencent.mna.lib.utils.device.DisplayUtil;

/** Screen sizes of the current configuration and dp to px. */
public class ViewUtils {
    public static int dip2px(Context context, float dp) {
        return DisplayUtil.dip2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        // Follows orientation and may exclude system bars, unlike DisplayUtil's real size.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
