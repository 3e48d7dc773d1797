package unnamed;

/** A dialog that ShowRunnable and ShowActionRunnable show: plainly, or with its action. */
public interface ActionDialog {
    void show();

    void showAction();
}
