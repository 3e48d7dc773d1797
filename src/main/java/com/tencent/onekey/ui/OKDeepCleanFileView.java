/*
 * Collapsible file list with a header that shows total and selected megabytes, plus a select-all
 * switch. Data arrives in two steps. setTempListData buffers a list, then setDataToListView
 * recomputes the totals from each bean's size and switch state, hands the list to the adapter, and
 * hides the loading bar. Every header update goes through setTotal, which also calls the
 * registered change listener. The public setCheckedSize and setCheckedCount let other code adjust
 * the selection counters.
 */
package com.tencent.onekey.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.onekey.R;
import com.tencent.onekey.adapter.OKDeepCleanFileAdapter;
import com.tencent.onekey.bean.OKDeepCleanFileBean;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 可折叠的文件列表，支持全选
 *
 */
public class OKDeepCleanFileView extends LinearLayout{
    private Context ctx;
    private RelativeLayout rlTitleContainer,rlAllContainer;
    private TextView tvTitle,tvTotal;
    private ImageView ivArrow;
    ImageView ivAllSwitch;
    ProgressBar pbLoading;
    private View line1,line2;
    OKDeepCleanFileAdapter adapterFile;
    private OKWrapperListView listViewFile;
    /**
     * isListShow tracks whether the list is expanded; isCheckAll tracks the select-all switch and
     * changes only on that switch's clicks.
     */
    boolean isListShow = false,isCheckAll = false;

    /**
     * Sizes are sums of bean getSize() values shown with an M suffix; counts are numbers of items.
     */
    int totalSize,checkedSize,checkedCount;
    private int totalCount;
    private List<OKDeepCleanFileBean> listDataTemp;

    public interface OnFileSwtichChangeListener {
        public void onChanged();
    }
    OnFileSwtichChangeListener onSwtichChangeListener;

    public OKDeepCleanFileView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
        initListener();
    }

    public OKDeepCleanFileView(Context context) {
        super(context);
        init(context,null);
        initListener();
    }

    private void init(Context context,AttributeSet attrs) {
        this.ctx = context;
        LayoutInflater.from(context).inflate(R.layout.ok_deepclean_fileview, this, true);

        rlTitleContainer = (RelativeLayout) findViewById(R.id.rlTitleContainer);
        rlAllContainer = (RelativeLayout) findViewById(R.id.rlAllContainer);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        ivAllSwitch = (ImageView) findViewById(R.id.ivAllSwitch);
        pbLoading = (ProgressBar) findViewById(R.id.pbLoading);
        listViewFile = (OKWrapperListView) findViewById(R.id.listViewFile);
        line1 = (View)findViewById(R.id.line1);
        line2 = (View)findViewById(R.id.line2);

        // Placeholder header text shown until setDataToListView fills in real totals.
        tvTotal.setText(Html.fromHtml("共-M 已选择<font color=\"#27ffff\">--M</font>"));


        adapterFile = new OKDeepCleanFileAdapter(ctx,this);
        listViewFile.setAdapter(adapterFile);

        // The view starts collapsed.
        setShow(false);
    }

    private void initListener() {
        rlTitleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding is ignored while the loading bar is visible, and only
                // setDataToListView hides it.
                if(pbLoading.getVisibility() == View.VISIBLE) {
                    return;
                }

                isListShow = !isListShow;
                setShow(isListShow);
            }
        });
        ivAllSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheckAll = !isCheckAll;
                if(isCheckAll) {
                    ivAllSwitch.setImageResource(R.mipmap.ok_deepclean_switch_yes_ic);
                }else {
                    ivAllSwitch.setImageResource(R.mipmap.ok_deepclean_switch_no_ic);
                }

                // Rebuilds the selection from scratch. Every item is switched off, and when
                // select-all is on, only items whose isTuiJianClean() is true are switched back on
                // and counted. For example, sizes 10 (true), 20 (false) and 5 (true) give
                // checkedSize 15 and checkedCount 2. Each setCheckedSize call also runs setTotal,
                // so the listener fires once for the reset, once per selected item, and once more
                // at the end.
                setCheckedSize(0);
                checkedCount = 0;

                for(int i=0,len = adapterFile.getCount();i< len; i++) {
                    OKDeepCleanFileBean bean = (OKDeepCleanFileBean) adapterFile.getItem(i);
                    ((OKDeepCleanFileBean)adapterFile.getItem(i)).setSwitch(false);
                    if(isCheckAll && bean.isTuiJianClean()) {
                        ((OKDeepCleanFileBean)adapterFile.getItem(i)).setSwitch(true);

                        setCheckedSize(checkedSize+bean.getSize());
                        checkedCount++;
                    }
                }
                setTotal(totalSize,checkedSize);
                adapterFile.notifyDataSetChanged();
            }
        });
    }

    final void setShow(boolean isShow) {
        if(isShow) {
            ivArrow.setImageResource(R.mipmap.ok_icon_top);
            rlAllContainer.setVisibility(View.VISIBLE);
            listViewFile.setVisibility(View.VISIBLE);
            line1.setVisibility(View.VISIBLE);
            line2.setVisibility(View.VISIBLE);
        }else {
            ivArrow.setImageResource(R.mipmap.ok_icon_bottom);
            rlAllContainer.setVisibility(View.GONE);
            listViewFile.setVisibility(View.GONE);
            line1.setVisibility(View.GONE);
            line2.setVisibility(View.GONE);
        }
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTotal(int totalSize,int checkSize) {
        // Html.fromHtml renders the selected amount in the font colour. For example, setTotal(35,
        // 15) shows 35M total and 15M selected, and the listener is then notified.
        String html = "共" + totalSize + "M 已选择<font color=\"#27ffff\">" + checkSize + "M</font>";
        tvTotal.setText(Html.fromHtml(html));
        if(onSwtichChangeListener!=null) {
            onSwtichChangeListener.onChanged();
        }
    }

    //临时保存list
    public void setTempListData(List<OKDeepCleanFileBean> data) {
        // Copies the input into a list this view owns, so later changes to the caller's list are
        // not seen; null or empty input leaves an empty buffer.
        if(listDataTemp!=null) {
            listDataTemp.clear();
        }else {
            listDataTemp = new ArrayList<>();
        }
        if(data!=null && data.size()!=0) {
            listDataTemp.addAll(data);
        }
    }
    //把临时保存的list推送到adapter
    public void setDataToListView() {
        // With an empty buffer only totalSize and checkedCount are reset and zeros are displayed;
        // the adapter keeps its current list.
        if(listDataTemp==null || listDataTemp.size()==0) {
            totalSize = 0;
            checkedCount = 0;
            setTotal(0,0);
        }else {
            totalSize = 0;
            checkedSize = 0;
            totalCount = 0;
            checkedCount = 0;
            // Counts every buffered item and adds the size of each one already switched on to
            // checkedSize.
            for(OKDeepCleanFileBean bean : listDataTemp) {
                totalSize+=bean.getSize();
                totalCount++;
                if(bean.isSwitch()) {
                    checkedSize+=bean.getSize();
                    checkedCount++;
                }
            }
            setTotal(totalSize,checkedSize);
            adapterFile.setList(listDataTemp);
            // The buffer is dropped after the hand-over, so each push needs a fresh
            // setTempListData call; a second push without one takes the empty branch.
            listDataTemp.clear();
            listDataTemp = null;
        }
        pbLoading.setVisibility(View.GONE);
    }

    /**
     * Also refreshes the header and fires the change listener; setCheckedCount does neither.
     */
    public void setCheckedSize(int checkedSize) {
        this.checkedSize = checkedSize;
        setTotal(totalSize,checkedSize);
    }
    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    public OKDeepCleanFileAdapter getAdapter() {
        return adapterFile;
    }

    public void setOnSwitchIsChange(OnFileSwtichChangeListener listener) {
        this.onSwtichChangeListener = listener;
    }

    /**
     * Colon-joined totalSize:totalCount:checkedSize:checkedCount, e.g. "35:3:15:2".
     */
    public String getReportData() {
        return totalSize+":"+totalCount+":"+checkedSize+":"+checkedCount;
    }

    public int getCheckedSize() {
        return checkedSize;
    }
    public int getCheckedCount() {
        return checkedCount;
    }
    public int getTotalSize() {
        return totalSize;
    }
    public int getTotalCount() {
        return totalCount;
    }
    public boolean isCheckAll() {
        return isCheckAll;
    }
}
