/*
 * Backs a BaseAdapter with its own list and refreshes the view after each change.
 */
package com.tencent.onekey.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a copy of the list it is given, so the caller may clear or reuse its own list.
 */
public abstract class OKBaseListAdapter extends BaseAdapter {
    protected Context ctx;
    private List list;

    public OKBaseListAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setList(List<?> list) {
        // Copies the given list; a null argument throws NullPointerException from the ArrayList
        // constructor.
        this.list = new ArrayList<Object>(list);
        notifyDataSetChanged();
    }

    /**
     * Null until setList has been called.
     */
    public List getList() {
        return list;
    }

    public void remove(int position) {
        list.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // There are zero rows before setList, so the adapter can be attached before its data
        // arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions: after remove(0), the row that was at 1 has id 0.
        return position;
    }
}
