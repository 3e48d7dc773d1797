/*
 * Forwards showLong unchanged to the UI library's ToastUtil, so both names show identical long
 * toasts.
 */
package unnamed;

import android.content.Context;

/** The same toasts as com.tencent.mna.lib.ui.utils.ToastUtil, under the name the download part uses. */
public class ToastUtil {
    public static void showLong(Context context, String msg) {
        com.tencent.mna.lib.ui.utils.ToastUtil.showLong(context, msg);
    }
}
