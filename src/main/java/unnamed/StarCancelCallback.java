/*
 * Callback paired with StarActionCallback; its invoke does nothing and returns null as its Unit
 * result.
 */
package unnamed;

import kotlin.Unit;

class StarCancelCallback implements Supplier {
    final VideoStarClickListener clickListener;

    StarCancelCallback(VideoStarClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Object invoke() {
        return noResult();
    }

    public Unit noResult() {
        return null;
    }
}
