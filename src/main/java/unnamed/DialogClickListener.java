package unnamed;

/**
 * 对话框按钮点击回调
 */
public interface DialogClickListener {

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
