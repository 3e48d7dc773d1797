/*
 * Mutable paging state for a CardItem list: a finished flag, a count, a lastId cursor and the
 * loaded items, all starting empty.
 */
package com.tencent.mocmna.base.profile.data;

import java.util.ArrayList;
import java.util.List;

import com.tencent.mocmna.base.card.CardItem;

public class DataListState {
    public boolean finished = false;

    public int count = 0;

    public String lastId = "";

    public List<CardItem> items = new ArrayList<CardItem>();
}
