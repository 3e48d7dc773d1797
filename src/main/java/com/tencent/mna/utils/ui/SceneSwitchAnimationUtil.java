/*
 * Starts predefined XML view animations, slides to and from the top or bottom and fades in and
 * out, by resource id. Every public method passes its resource to startViewAnimation, which plays
 * it only on a view that is currently VISIBLE.
 */
package com.tencent.mna.utils.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.tencent.cmocmna.R;

public class SceneSwitchAnimationUtil {
    /**
     * 从页面上方划入页面
     * @param mAnimView
     */
    public static void slideInFromTop(Context context, final View mAnimView) {
        startViewAnimation(context, mAnimView, R.anim.slide_from_top);
    }

    /**
     * 划出页面至上方
     * @param mAnimView
     */
    public static void slideOutToTop(Context context, final View mAnimView) {
        startViewAnimation(context, mAnimView, R.anim.slide_to_top);
    }

    /**
     * 从页面下方划入
     * @param mAnimView
     */
    public static void slideInFromBottom(Context context, final View mAnimView) {
        startViewAnimation(context, mAnimView, R.anim.slide_from_bottom);
    }

    /**
     * 划出页面至下方
     * @param mAnimView
     */
    public static void slideOutToBottom(Context context, final View mAnimView) {
        startViewAnimation(context, mAnimView, R.anim.slide_to_bottom);
    }

    /**
     * 淡入
     * @param mAnimView
     */
    public static void fadeIn(Context context, final View mAnimView) {
        startViewAnimation(context, mAnimView, R.anim.fade_in);
    }

    /**
     * 淡出
     * @param mAnimView
     */
    public static void fadeOut(Context context, final View mAnimView) {
        startViewAnimation(context, mAnimView, R.anim.fade_out);
    }

    private static void startViewAnimation(Context context, final View mAnimView, int animId) {
        // INVISIBLE and GONE views are skipped, so a caller sliding or fading a hidden view in
        // must make it VISIBLE first. Visibility is never changed here, so a view slid or faded
        // out stays VISIBLE after the animation unless the caller hides it or the animation keeps
        // its end state.
        if (mAnimView.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(context, animId);
            mAnimView.startAnimation(animation);
        }
    }
}
