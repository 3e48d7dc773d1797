/*
 * Runnable that calls show on the given dialog each time it runs.
 */
package unnamed;

/**
 * 调用对话框的show
 */
class ShowRunnable implements Runnable {
    final ActionDialog dialog;

    ShowRunnable(ActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        this.dialog.show();
    }
}
