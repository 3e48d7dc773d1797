/*
 * Uses each item's getCardType() as its view type, refuses to build a holder for types not
 * registered through addCard, and has CardFactory build the holder, whose bindData then receives
 * the item.
 */
package com.tencent.mocmna.base.card;

import android.content.Context;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** A list of cards: each item is shown by the holder of its card type, if that type was added. */
public class CardAdapter extends BaseQuickAdapter<CardItem, CardViewHolder> {

    private final Context context;
    /**
     * Filled only by addCard; while it is empty, every holder creation throws.
     */
    private final Set<Integer> cardTypes = new HashSet<>();

    public CardAdapter(Context context, List<CardItem> list) {
        super(list);
        this.context = context;
    }

    /** Lets this adapter show cards of the type. */
    public void addCard(int type) {
        cardTypes.add(type);
    }

    public List<CardItem> getItems() {
        return q();
    }

    @Override
    protected int getDefItemViewType(int position) {
        return q().get(position).getCardType();
    }

    @Override
    protected CardViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (!cardTypes.contains(viewType)) {
            // An unregistered type fails when its holder is created, and the message names this
            // adapter's class.
            throw new IllegalStateException("card type " + viewType + " is not added to " + getClass().getSimpleName());
        }
        // A null context falls back to the RecyclerView's own context.
        return CardFactory.createCard(context != null ? context : parent.getContext(), parent, viewType);
    }

    @Override
    protected void convert(CardViewHolder holder, CardItem item) {
        holder.bindData(item);
    }
}
