package unnamed;

import com.tencent.onekey.ui.OKCustomDialog;

/**
 * 对话框按钮点击回调
 */
public interface DialogClickListener extends OKCustomDialog.OnClickBottomListener {

    /**
     * 确定点击
     */
    void onPositiveClick();

    /**
     * 取消点击
     */
    void onNegtiveClick();

    /**
     * 关闭点击
     */
    void onCloseClick();
}
