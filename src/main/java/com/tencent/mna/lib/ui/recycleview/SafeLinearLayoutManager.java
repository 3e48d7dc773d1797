/*
 * Uses the default vertical LinearLayoutManager and wraps only the layout pass.
 */
package com.tencent.mna.lib.ui.recycleview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/** A vertical LinearLayoutManager whose layout pass survives a list that changed under it without a notify. */
public class SafeLinearLayoutManager extends LinearLayoutManager {

    public SafeLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // An IndexOutOfBoundsException from adapter data disagreeing with the layout state is
            // logged, and that layout pass is abandoned instead of crashing.
            e.printStackTrace();
        }
    }
}
