/*
 * Statics reading sizes from the display or resources; realSize serves both real-size getters.
 */
package com.tencent.mna.lib.utils.device;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/** Screen sizes and density conversion. */
public class DisplayUtil {
    private static Point realSize(Context context) {
        Point point = new Point();
        // A null context yields (0, 0).
        if (context != null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // getRealSize includes system decoration areas such as the navigation bar.
            wm.getDefaultDisplay().getRealSize(point);
        }
        return point;
    }

    public static int getRealScreenSizeX(Context context) {
        return realSize(context).x;
    }

    public static int getRealScreenSizeY(Context context) {
        return realSize(context).y;
    }

    public static int getStatusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The platform dimension is looked up by name; 0 when it is not defined.
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncation rounds: density 2.75 turns 10 dp into 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
