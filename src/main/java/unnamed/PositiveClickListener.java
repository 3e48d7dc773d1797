/*
 * Forwards a view click to the dialog's onClickBottomListener as onPositiveClick, and does nothing
 * when no listener is set.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.lib.ui.dialog.CustomDialog;

/**
 * 对话框确认按钮点击监听
 */
class PositiveClickListener implements View.OnClickListener {
    final CustomDialog dialog;

    PositiveClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.onClickBottomListener != null) {
            this.dialog.onClickBottomListener.onPositiveClick();
        }
    }
}
