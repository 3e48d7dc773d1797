/*
 * Maps a user level to a colour, a progress-bar drawable and a tinted background drawable. All
 * three use the same bands: up to 5, 6 to 10, 11 to 20, and 21 or above.
 */
package com.tencent.mna.user.constant;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.tencent.cmocmna.R;
import com.tencent.mocmna.framework.MnaContext;

public class LevelConstant {

    /**
     * Levels of 0 or below also fall in the first band. For example, level 7 fails level < 6 but
     * passes level < 11, so it gets the second colour.
     */
    public static int getLevelMainColor(int level) {
        String color;
        if (level < 6) {
            color = "#6FDCC9";
        } else if (level < 11) {
            color = "#A5CFF5";
        } else if (level < 21) {
            color = "#FDA2B0";
        } else {
            color = "#E99AF2";
        }

        return Color.parseColor(color);
    }

    public static int getLevelProcessDrawable(int level) {
        if (level < 6) {
            return R.drawable.level_progressbar_1_5;
        } else if (level < 11) {
            return R.drawable.level_progressbar_6_10;
        } else if (level < 21) {
            return R.drawable.level_progressbar_11_20;
        } else {
            return R.drawable.level_progressbar_21;
        }
    }

    /**
     * Tints a mutated instance of the background with the level colour using SRC_IN, so only its
     * opaque pixels take the colour. Returns null if the drawable cannot be loaded.
     */
    public static Drawable getLevelBgDrawable(int level) {
        final Drawable drawable = ContextCompat.getDrawable(MnaContext.INSTANCE.getApplicationContext(), R.mipmap.user_level_bg);
        if (drawable != null) {
            // mutate detaches this instance from the shared constant state, so the filter does not
            // tint other uses of the same resource.
            drawable.mutate().setColorFilter(getLevelMainColor(level), PorterDuff.Mode.SRC_IN);
        }
        return drawable;
    }
}
