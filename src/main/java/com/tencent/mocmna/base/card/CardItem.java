/*
 * Overriding neither method gives -1, which matches no CardFactory type, so no holder is built for
 * it.
 */
package com.tencent.mocmna.base.card;

/**
 * One entry of a card list. Older data classes name their card type by getType(), newer ones by
 * getCardType(); the adapter asks getCardType(), which falls back to getType().
 */
public abstract class CardItem {

    public int getType() {
        return -1;
    }

    public int getCardType() {
        return getType();
    }
}
