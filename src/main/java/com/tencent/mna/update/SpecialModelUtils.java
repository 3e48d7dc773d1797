/*
 * Answers the special-model question by passing it straight to VendorUtils, with no check of its
 * own.
 */
package com.tencent.mna.update;

import com.tencent.mna.utils.manufacturer.VendorUtils;

/** The special model that installs the app's update itself and keeps per-game delay settings: BlackShark. */
public class SpecialModelUtils {
    public static boolean isSurport() {
        return VendorUtils.isModelSurportForBlackShark();
    }
}
