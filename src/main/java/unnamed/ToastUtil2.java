package unnamed;

import android.content.Context;

/** The same toasts as com.tencent.mna.lib.ui.utils.ToastUtil, under the name the router uses. */
public class ToastUtil2 {
    public static void showShort(Context context, String msg) {
        com.tencent.mna.lib.ui.utils.ToastUtil.showShort(context, msg);
    }
}
