/*
 * Groups chosen R ids and layouts in nested classes named id and layout, mirroring R's shape so
 * callers write ViewIds.id.x just as they would write R.id.x.
 */
package unnamed;

import com.tencent.cmocmna.R;

/** The resource ids that the gold bill, the rights list and the share task page name here; they are the app's own R values. */
public final class ViewIds {
    public static final class id {
        /**
         * Each value equals its R counterpart, so renaming or removing a resource breaks
         * compilation here rather than at runtime.
         */
        public static final int gold_bill_list = R.id.gold_bill_list;
        public static final int right_red_point_tint = R.id.right_red_point_tint;
        public static final int BaseShareToWeChatBtn = R.id.BaseShareToWeChatBtn;
        public static final int BaseShareToFriendsBtn = R.id.BaseShareToFriendsBtn;
        public static final int BaseShareToQQBtn = R.id.BaseShareToQQBtn;
        public static final int BaseShareToQzoneBtn = R.id.BaseShareToQzoneBtn;
    }

    public static final class layout {
        public static final int fragment_gold_bill = R.layout.fragment_gold_bill;
        public static final int fragment_gold_bill_empty = R.layout.fragment_gold_bill_empty;
    }
}
