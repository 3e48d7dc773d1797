/*
 * Forwards the dp-to-pixel conversion to the library DisplayUtil, so callers can keep using this
 * class name.
 */
package unnamed;

import android.content.Context;

/** The same conversion as com.tencent.mna.lib.utils.device.DisplayUtil, under the name the download list uses. */
public class DisplayUtil {
    public static int dip2px(Context context, float dp) {
        return com.tencent.mna.lib.utils.device.DisplayUtil.dip2px(context, dp);
    }
}
