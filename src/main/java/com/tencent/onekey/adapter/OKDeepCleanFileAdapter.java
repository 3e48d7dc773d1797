/*
 * Draws rows of OKDeepCleanFileBean entries, each with an icon, a name, a path, an optional alarm
 * label, an optional source label, a size in megabytes and a selection switch. Tapping the switch
 * or its layout calls clickSwitch. That flips the item's flag, changes the running checked size
 * and count kept on the OKDeepCleanFileView, and redraws. Tapping the icon or the middle text
 * block opens the file at its full path through OKFileUtil. Switch taps depend on fileView, and
 * only the two-argument constructor sets it.
 */
package com.tencent.onekey.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.onekey.R;
import com.tencent.onekey.base.OKBaseListAdapter;
import com.tencent.onekey.bean.OKDeepCleanFileBean;
import com.tencent.onekey.ui.OKDeepCleanFileView;
import com.tencent.onekey.util.OKFileUtil;
import com.tencent.onekey.util.OKLogUtil;

public class OKDeepCleanFileAdapter extends OKBaseListAdapter {
    /**
     * Holds the running totals that clickSwitch adds to or takes from; the one-argument
     * constructor leaves it null.
     */
    private OKDeepCleanFileView fileView;

    public OKDeepCleanFileAdapter(Context ctx) {
        super(ctx);
    }

    public OKDeepCleanFileAdapter(Context ctx, OKDeepCleanFileView fileView) {
        super(ctx);
        this.fileView = fileView;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(ctx).inflate(R.layout.ok_activity_deepclean_filelist_item, null);
            viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
            viewHolder.llMiddle = (LinearLayout) convertView.findViewById(R.id.llMiddle);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            viewHolder.tvPath = (TextView) convertView.findViewById(R.id.tvPath);
            viewHolder.tvAlarm = (TextView) convertView.findViewById(R.id.tvAlarm);
            viewHolder.tvFrom = (TextView) convertView.findViewById(R.id.tvFrom);
            viewHolder.tvSize = (TextView) convertView.findViewById(R.id.tvSize);
            viewHolder.ivSwitch = (ImageView) convertView.findViewById(R.id.ivSwitch);
            viewHolder.rlSwitch = (RelativeLayout) convertView.findViewById(R.id.rlSwitch);
            convertView.setTag(viewHolder);
        }
        final OKDeepCleanFileBean item = (OKDeepCleanFileBean) getItem(position);
        // Each bind sets an image, so a recycled row never keeps the previous item's bitmap. A
        // null icon falls back to the generic file image.
        if (item.getIcon() != null) {
            viewHolder.ivIcon.setImageBitmap(item.getIcon());
        } else {
            viewHolder.ivIcon.setImageResource(R.mipmap.ok_deepclean_wenjian_ic);
        }
        viewHolder.tvName.setText(item.getName());
        viewHolder.tvPath.setText(item.getPath());
        // Visibility is set both ways on every bind because rows are recycled and may carry the
        // last item's state.
        if (item.isAlarm()) {
            viewHolder.tvAlarm.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvAlarm.setVisibility(View.GONE);
        }
        // Both a null and an empty source hide the label. Any other value is shown after a fixed
        // source prefix.
        if (TextUtils.isEmpty(item.getFrom())) {
            viewHolder.tvFrom.setVisibility(View.GONE);
        } else {
            viewHolder.tvFrom.setVisibility(View.VISIBLE);
            viewHolder.tvFrom.setText("来源 | " + item.getFrom());

        }
        // Adds a literal M suffix to the size, so a size of 3 shows as "3M".
        viewHolder.tvSize.setText(item.getSize() + "M");
        if (item.isSwitch()) {
            viewHolder.ivSwitch.setImageResource(R.mipmap.ok_deepclean_switch_yes_ic);
        } else {
            viewHolder.ivSwitch.setImageResource(R.mipmap.ok_deepclean_switch_no_ic);
        }
        // Both switch targets pass to clickSwitch, so the flag and the totals change together in
        // one place.
        viewHolder.ivSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OKLogUtil.d(" viewHolder.ivSwitch setOnClickListener:" + position);
                clickSwitch(position);
            }
        });
        viewHolder.rlSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OKLogUtil.d(" viewHolder.rlSwitch setOnClickListener:" + position);
                clickSwitch(position);
            }
        });
        viewHolder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OKLogUtil.d(" viewHolder.ivIcon setOnClickListener:" + position);
                // Opens getPathAll rather than the getPath value shown in tvPath.
                OKFileUtil.openFile(ctx, item.getPathAll());
            }
        });
        viewHolder.llMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OKLogUtil.d(" viewHolder.tvName setOnClickListener:" + position);
                OKFileUtil.openFile(ctx, item.getPathAll());
            }
        });

        return convertView;
    }

    /**
     * Flips the item's flag and changes fileView's totals by the item's size and by one. For
     * example, with a checked size of 10 and a count of 2, turning off an item of size 3 leaves 7
     * and 1. The totals match the flags only while every flip goes through this method.
     */
    final void clickSwitch(int position) {
        OKDeepCleanFileBean item = ((OKDeepCleanFileBean) getItem(position));
        if (item.isSwitch()) {
            ((OKDeepCleanFileBean) getItem(position)).setSwitch(false);
            fileView.setCheckedSize(fileView.getCheckedSize() - item.getSize());
            fileView.setCheckedCount(fileView.getCheckedCount() - 1);
        } else {
            ((OKDeepCleanFileBean) getItem(position)).setSwitch(true);
            fileView.setCheckedSize(fileView.getCheckedSize() + item.getSize());
            fileView.setCheckedCount(fileView.getCheckedCount() + 1);
        }
        // The redraw rebinds the rows so the switch image shows the new flag.
        OKDeepCleanFileAdapter.this.notifyDataSetChanged();
    }

    /**
     * Caches the row's child views and lives in the row's tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        LinearLayout llMiddle;
        TextView tvName;
        TextView tvPath;
        TextView tvAlarm;
        TextView tvFrom;
        TextView tvSize;
        ImageView ivIcon;
        ImageView ivSwitch;
        RelativeLayout rlSwitch;
    }


}
