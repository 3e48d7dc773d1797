// Working replacement for the BaseRecyclerViewAdapterHelper library (not the original): the view
// holder used by BaseQuickAdapter (the code refers to it by the obfuscated name m).
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class m extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    /** Set by BaseQuickAdapter when it creates the holder; child clicks are reported to it. */
    BaseQuickAdapter<?, ?> adapter;

    public m(View view) {
        super(view);
    }

    /** Finds (and caches) a view of this item by id. */
    @SuppressWarnings("unchecked")
    public <T extends View> T e(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            if (view != null) {
                views.put(viewId, view);
            }
        }
        return (T) view;
    }

    /** The same as e(viewId). */
    public View getView(int viewId) {
        return e(viewId);
    }

    /** Clicks on these child views go to the adapter's child click listener (BaseQuickAdapter.a). */
    public m addOnClickListener(int... viewIds) {
        for (int id : viewIds) {
            View child = e(id);
            if (child == null) {
                continue;
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapter != null) {
                        adapter.dispatchChildClick(m.this, v);
                    }
                }
            });
        }
        return this;
    }
}
