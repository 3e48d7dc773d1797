/*
 * The second action FollowClickListener gives the login helper. invoke does nothing and returns
 * null.
 */
package unnamed;

class NoopLoginAction implements Supplier {
    final FollowClickListener parentListener;

    NoopLoginAction(FollowClickListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public Object invoke() {
        return emptyResult();
    }

    public kotlin.Unit emptyResult() {
        return null;
    }
}
