/*
 * CardFactory calls initViews right after construction, and CardAdapter calls bindData(CardItem)
 * for each item it shows; the holder keeps the Context it was built with.
 */
package com.tencent.mocmna.base.card;

import android.content.Context;
import android.support.annotation.IdRes;
import android.view.View;

import com.chad.library.adapter.base.m;

/** The view holder of one card: initViews() runs once after it is made, bindData() per item. */
public abstract class CardViewHolder extends m {

    /**
     * getContext returns this one, which may differ from the item view's own context.
     */
    private final Context context;

    public CardViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    public abstract void initViews();

    public abstract void bindData(CardItem data);

    public <T extends View> T findView(@IdRes int id) {
        return e(id);
    }

    /**
     * Same as findView, but typed as a plain View.
     */
    public View initView(@IdRes int id) {
        return findView(id);
    }

    public Context getContext() {
        return context;
    }

    /** Clicks on this child go to the adapter's item-child click listener. */
    public void addChildClickListener(@IdRes int id) {
        addOnClickListener(id);
    }
}
