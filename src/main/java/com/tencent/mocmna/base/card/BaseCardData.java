package com.tencent.mocmna.base.card;

/** Card data bound by a BaseCard. */
public abstract class BaseCardData extends CardItem {
}
