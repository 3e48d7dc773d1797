/*
 * Subclasses OKCustomDialog and only adds an outside-touch choice, stored by a chainable setter
 * and applied in show.
 */
package com.tencent.mna.lib.ui.dialog;

import android.content.Context;

import com.tencent.onekey.ui.OKCustomDialog;

/**
 * The app's two-button dialog: OKCustomDialog under the library's name (same builder, layout and
 * listener; unnamed.DialogClickListener is its OnClickBottomListener), plus whether a touch
 * outside cancels it.
 */
public class CustomDialog extends OKCustomDialog {
    /**
     * Defaults to false and is read only inside show, so setShouldCanceled must run before show to
     * take effect.
     */
    private boolean shouldCanceledOutside = false;

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog setShouldCanceled(boolean shouldCanceled) {
        this.shouldCanceledOutside = shouldCanceled;
        return this;
    }

    @Override
    public void show() {
        // OKCustomDialog's first show turns outside touches off in onCreate, so the choice is
        // applied after it.
        super.show();
        setCanceledOnTouchOutside(shouldCanceledOutside);
    }
}
