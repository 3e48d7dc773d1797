/*
 * A plain Dialog whose only content is an indeterminate ProgressBar; the two setters record
 * options that show applies to the window.
 */
package com.tencent.mna.lib.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

/** A spinner over the page while something loads; full screen or a small box, cancelable or not. */
public class LoadingDialog extends Dialog {
    private boolean isFullScreen;

    public LoadingDialog(Activity activity) {
        super(activity);
        // The title feature must be requested before setContentView, otherwise the window throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(activity));
    }

    public void setIsFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
    }

    public void setCanCanceled(boolean canCanceled) {
        setCancelable(canCanceled);
        setCanceledOnTouchOutside(canCanceled);
    }

    @Override
    public void show() {
        super.show();
        // A transparent window background leaves only the spinner visible over the page.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // isFullScreen is read only here, so setIsFullScreen must be called before show.
        if (isFullScreen) {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
