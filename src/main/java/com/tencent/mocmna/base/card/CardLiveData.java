/*
 * Observers receive each List<CardItem> a subclass posts; subclasses supply the loading, paging
 * and page-name logic behind it.
 */
package com.tencent.mocmna.base.card;

import android.arch.lifecycle.MutableLiveData;

import java.util.List;

/** The cards of a list page, loaded and paged by the page's own source. */
public abstract class CardLiveData extends MutableLiveData<List<CardItem>> {

    public abstract void loadData();

    public abstract void loadMore();

    public abstract void loadFirstPage();

    public abstract boolean hasMore();

    public abstract boolean isLoadingMore();

    public abstract String getPageName();
}
