/*
 * Subclasses implement only the BaseCardData overload, which the adapter's CardItem call reaches
 * through this cast.
 */
package com.tencent.mocmna.base.card;

import android.content.Context;
import android.view.View;

/** A card holder whose data is a BaseCardData. */
public abstract class BaseCard extends CardViewHolder {

    public BaseCard(View itemView, Context context) {
        super(itemView, context);
    }

    public abstract void bindData(BaseCardData data);

    @Override
    public void bindData(CardItem data) {
        // An item that is not a BaseCardData throws ClassCastException.
        bindData((BaseCardData) data);
    }
}
