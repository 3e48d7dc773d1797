/*
 * Runnable that calls showAction on the given dialog each time it runs.
 */
package unnamed;

/**
 * 调用对话框的showAction
 */
class ShowActionRunnable implements Runnable {
    final ActionDialog dialog;

    ShowActionRunnable(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.showAction();
    }
}
