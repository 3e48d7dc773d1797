/*
 * Supplier whose invoke delegates to perform, which returns null.
 */
package unnamed;

class NullResultSupplier implements Supplier {
    final DeleteDialogListener parent;

    NullResultSupplier(DeleteDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public Object invoke() {
        return perform();
    }

    public kotlin.Unit perform() {
        return null;
    }

}
