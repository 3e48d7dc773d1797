/*
 * A no-op Supplier that keeps a FollowClickListener2 reference; invoking it returns null without
 * using it.
 */
package unnamed;

import kotlin.Unit;

class SourceCallback implements Supplier {

    final FollowClickListener2 source;

    SourceCallback(FollowClickListener2 source) {
        this.source = source;
    }

    @Override
    public Object invoke() {
        return this.compute();
    }

    public Unit compute() {
        return null;
    }
}
