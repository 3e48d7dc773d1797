/*
 * Provides a two-button reminder dialog whose buttons report to an OnDiagClickCb, plus two alpha
 * animations applied directly to a view.
 */
package com.tencent.mna.utils.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import com.tencent.mna.lib.ui.dialog.CustomDialog;

import unnamed.DialogClickListener;

public final class UIUtils {

    /**
     * Receives the dialog's button choices; the close button reports to neither method.
     */
    public interface OnDiagClickCb {
        void onPositiveClick();

        void onNegtiveClick();
    }

    public static CustomDialog showReminderDialog(final Context context, String title, String content, String positive
            , String negtive, final UIUtils.OnDiagClickCb callback) {
        // Any non-Activity context, not only null, throws IllegalStateException.
        if (context == null || !(context instanceof Activity)) {
            throw new IllegalStateException("context == null");
        }

        final CustomDialog dialog = new CustomDialog(context);
        dialog.setContent(content)
                .setTitle(title)
                .setPositive(positive)
                .setNegtive(negtive)
                .setSingle(false)
                .setOnClickBottomListener(new DialogClickListener() {
                    @Override
                    public void onPositiveClick() {
                        // The dialog is dismissed before the callback runs, so the callback sees
                        // it closed; a null callback just closes the dialog.
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onPositiveClick();
                        }
                    }

                    @Override
                    public void onNegtiveClick() {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onNegtiveClick();
                        }
                    }

                    @Override
                    public void onCloseClick() {
                        dialog.dismiss();
                    }
                }).show();

        // The returned dialog is already showing.
        return dialog;
    }

    public static void startBlink(View objectView) {
        if (objectView == null) {
            return;
        }

        // Alpha runs from 1 to 0 in 1000 ms and back in reverse forever, so one full blink takes 2
        // s and lasts until the view's animation is cleared or replaced.
        Animation blinkAnim = new AlphaAnimation(1.0f, 0.0f);
        blinkAnim.setDuration(1000);
        blinkAnim.setInterpolator(new LinearInterpolator());
        blinkAnim.setRepeatCount(Animation.INFINITE);
        blinkAnim.setRepeatMode(Animation.REVERSE);
        objectView.startAnimation(blinkAnim);
    }

    public static void startFadeOut(View objectView) {
        if (objectView == null) {
            return;
        }

        // Animates alpha once from 0 to 1 over 2000 ms, linearly.
        Animation blinkAnim = new AlphaAnimation(0.0f, 1.0f);
        blinkAnim.setDuration(2000);
        blinkAnim.setInterpolator(new LinearInterpolator());
        objectView.startAnimation(blinkAnim);
    }
}
