/*
 * Forwards a view click to the dialog's onClickBottomListener as onNegtiveClick, and does nothing
 * when no listener is set.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.lib.ui.dialog.CustomDialog;

/**
 * 对话框取消按钮点击监听
 */
class NegativeClickListener implements View.OnClickListener {
    final CustomDialog dialog;

    NegativeClickListener(CustomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.onClickBottomListener != null) {
            this.dialog.onClickBottomListener.onNegtiveClick();
        }
    }
}
