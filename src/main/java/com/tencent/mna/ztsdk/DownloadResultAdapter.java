/*
 * Feeds an expandable list from two parallel lists held by reference: groups gives each header,
 * and groupMaps gives the rows under the header at the same index. Changes the activity makes to
 * those lists show after notifyDataSetChanged.
 */
package com.tencent.mna.ztsdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The groups of the download list and, in each, the rows of its map; a row is bound by its
 * TaskItemHolder.
 */
class DownloadResultAdapter extends BaseExpandableListAdapter {
    private final ArrayList<DownloadGroupHeader> groups;
    /**
     * There must be one map per header, or getChildrenCount and getChild throw for the missing
     * index.
     */
    private final ArrayList<HashMap<String, DownloadTaskItem>> groupMaps;
    private final Context context;

    DownloadResultAdapter(ArrayList<DownloadGroupHeader> groups, ArrayList<HashMap<String, DownloadTaskItem>> groupMaps, Context context) {
        this.groups = groups;
        this.groupMaps = groupMaps;
        this.context = context;
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The row count is the map size, so a row removed from the map disappears on the next
        // redraw.
        return groupMaps.get(groupPosition).size();
    }

    @Override
    public DownloadGroupHeader getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public DownloadTaskItem getChild(int groupPosition, int childPosition) {
        // Rows follow the HashMap's iteration order, copied to a list on each call; positions stay
        // valid only while the map is unchanged.
        return new ArrayList<>(groupMaps.get(groupPosition).values()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return getChild(groupPosition, childPosition).item.getDownloadID();
    }

    @Override
    public boolean hasStableIds() {
        // Ids are reported as unstable, so the list does not rely on them across refreshes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getGroup(groupPosition).title);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = convertView;
        // A holder is made once per inflated row and kept in the tag; recycled rows are only bound
        // again.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.com_tencent_ztsdk_item_download_task, parent, false);
            TaskItemHolder holder = new TaskItemHolder();
            holder.bindViews(view);
            view.setTag(holder);
        }
        ((TaskItemHolder) view.getTag()).bindData(getChild(groupPosition, childPosition));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
