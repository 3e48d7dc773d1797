/*
 * Draws list rows of OKDeepCleanBean items, each with a name, an icon and an on/off switch image.
 * Tapping either the switch image or the layout around it flips that item's switch flag and then
 * redraws the list. Before the flag flips, any registered OnSwtichChangeListener hears the value
 * the item is about to take and the row position. The size text is kept hidden. A show-more flag
 * is held here for callers to toggle and read.
 */
package com.tencent.onekey.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.onekey.R;
import com.tencent.onekey.base.OKBaseListAdapter;
import com.tencent.onekey.bean.OKDeepCleanBean;
import com.tencent.onekey.util.OKLogUtil;

public class OKDeepCleanAdapter extends OKBaseListAdapter {
    /**
     * Starts false and changes only through setShowMore, which toggles it.
     */
    private boolean isShowMore = false;
    /**
     * Stays null until setOnSwitchIsChange is called; the click handlers skip the callback while
     * it is null.
     */
    OnSwtichChangeListener onSwtichChangeListener;

    public OKDeepCleanAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row already holds its ViewHolder in its tag, so the findViewById lookups run
        // only when a row is first inflated.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.ok_activity_deepclean_list_item, null);
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.ivSwitch = (ImageView) convertView.findViewById(R.id.ivSwitch);
            viewHolder.tvSize = (TextView) convertView.findViewById(R.id.tvSize);
            viewHolder.rlSwitch= (RelativeLayout)convertView.findViewById(R.id.rlSwitch);
            convertView.setTag(viewHolder);
        }
        final OKDeepCleanBean item = (OKDeepCleanBean) getItem(position);
        viewHolder.tvName.setText(item.getName());
        viewHolder.ivIcon.setImageDrawable(item.getIcon());
        if (item.isSwitch()) {
            viewHolder.ivSwitch.setImageResource(R.mipmap.ok_deepclean_switch_yes_ic);
        } else {
            viewHolder.ivSwitch.setImageResource(R.mipmap.ok_deepclean_switch_no_ic);

        }
        // INVISIBLE hides the size text but keeps its space in the row layout.
        viewHolder.tvSize.setVisibility(View.INVISIBLE);
        // Every bind sets a new listener, which replaces the one from the row's last binding, so a
        // recycled view acts on its current position and item.
        viewHolder.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OKLogUtil.d(" viewHolder.ivSwitch setOnClickListener:"+position);
                if (onSwtichChangeListener != null) {
                    // Sends the inverse of the current flag before the flag changes, so the
                    // listener gets the new value: an item that is on reports onChanged(false,
                    // position) and is then turned off.
                    onSwtichChangeListener.onChanged(item.isSwitch() ? false : true,position);
                }
                if (item.isSwitch()) {
                    ((OKDeepCleanBean) getItem(position)).setSwitch(false);
                } else {
                    ((OKDeepCleanBean) getItem(position)).setSwitch(true);
                }
                // The redraw calls getView again, which picks the yes or no switch image from the
                // updated flag.
                OKDeepCleanAdapter.this.notifyDataSetChanged();
            }
        });
        // The larger rlSwitch area repeats the same callback, flip and redraw as the switch image.
        viewHolder.rlSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OKLogUtil.d(" viewHolder.rlSwitch setOnClickListener:"+position);
                if (onSwtichChangeListener != null) {
                    onSwtichChangeListener.onChanged(item.isSwitch() ? false : true,position);
                }
                if (item.isSwitch()) {
                    ((OKDeepCleanBean) getItem(position)).setSwitch(false);
                } else {
                    ((OKDeepCleanBean) getItem(position)).setSwitch(true);
                }
                OKDeepCleanAdapter.this.notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Toggles rather than sets, so two calls bring the flag back to where it started.
     */
    public void setShowMore() {
        isShowMore = !isShowMore;
    }

    public boolean isShowMore() {
        return isShowMore;
    }
    public void setOnSwitchIsChange(OnSwtichChangeListener onSwtichChangeListener){
        this.onSwtichChangeListener=onSwtichChangeListener;
    }
    static class ViewHolder {
        TextView tvName;
        TextView tvSize;
        ImageView ivIcon;
        ImageView ivSwitch;
        RelativeLayout rlSwitch;
    }
    /**
     * isSwtich is the value the item is about to get, not the one it had when tapped.
     */
    public interface OnSwtichChangeListener{
        void onChanged(boolean isSwtich,int position);
    }
}
