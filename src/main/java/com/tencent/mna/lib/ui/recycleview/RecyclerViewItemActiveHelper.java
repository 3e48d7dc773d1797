/*
 * Registered as a scroll listener, it reacts only when scrolling stops, measures how much of each
 * attached child is on screen and keeps the winner's adapter position in activePosition. Changes
 * reach the callback as onDeactive for the old position followed by onActive for the new one, and
 * onScrollStateIdle(true) lets the owner re-announce the current item.
 */
package com.tencent.mna.lib.ui.recycleview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Watches a list's scrolling and, once it settles, makes the most visible item the active one:
 * the item that was active before gets onDeactive, the new one onActive.
 */
public class RecyclerViewItemActiveHelper extends RecyclerView.OnScrollListener {

    /** What a list does when an item becomes active or stops being active. */
    public static class ActiveCallback {
        public void onActive(RecyclerView recyclerView, int position) {
        }

        public void onDeactive(RecyclerView recyclerView, int position) {
        }
    }

    private final RecyclerView recyclerView;
    private final ActiveCallback callback;
    /**
     * NO_POSITION means nothing is active yet or no child was visible at the last check.
     */
    private int activePosition = RecyclerView.NO_POSITION;

    public RecyclerViewItemActiveHelper(RecyclerView recyclerView, ActiveCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            onScrollStateIdle(false);
        }
    }

    /** Picks the active item; with force the same item is made active again. */
    public void onScrollStateIdle(boolean force) {
        int position = mostVisiblePosition();
        if (position == activePosition && !force) {
            return;
        }
        // Example: active 3, most visible now 4 gives onDeactive(3) then onActive(4); a forced
        // call on the same position skips onDeactive and repeats onActive.
        if (activePosition != RecyclerView.NO_POSITION && position != activePosition) {
            callback.onDeactive(recyclerView, activePosition);
        }
        activePosition = position;
        if (position != RecyclerView.NO_POSITION) {
            callback.onActive(recyclerView, position);
        }
    }

    private int mostVisiblePosition() {
        int best = RecyclerView.NO_POSITION;
        int bestHeight = 0;
        Rect rect = new Rect();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            // Zero-height children and those clipped entirely out of the list are skipped;
            // getLocalVisibleRect leaves the on-screen part in rect.
            if (child.getHeight() == 0 || !child.getLocalVisibleRect(rect)) {
                continue;
            }
            // Strictly greater, so on a tie the earlier child wins: visible heights 120, 300, 300
            // pick the second child.
            if (rect.height() > bestHeight) {
                bestHeight = rect.height();
                best = recyclerView.getChildAdapterPosition(child);
            }
        }
        return best;
    }
}
