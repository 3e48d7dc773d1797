/*
 * The second supplier given to doActionWithLogin for likes; invoking it does nothing and returns
 * null.
 */
package unnamed;

import kotlin.Unit;

class LikeLoginFallback implements Supplier {

    final LikeClickListener parent;

    LikeLoginFallback(LikeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public Object invoke() {
        return this.execute();
    }

    public Unit execute() {
        return null;
    }
}
