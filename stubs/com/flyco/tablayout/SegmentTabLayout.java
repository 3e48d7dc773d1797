// Working replacement for the FlycoTabLayout library (not the original): a segmented control made
// of a horizontal LinearLayout of equal-width TextViews; the selected segment is filled.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * This stub extends LinearLayout with plain TextView segments; the library's SegmentTabLayout is a
 * FrameLayout.
 */
public class SegmentTabLayout extends LinearLayout {

    private static final int ACCENT = 0xFF2B8BF2;
    private static final int UNSELECTED_TEXT = 0xFF2B8BF2;
    private static final int SELECTED_TEXT = 0xFFFFFFFF;

    private int currentTab;
    private OnTabSelectListener listener;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(dp(1), ACCENT);
        border.setCornerRadius(dp(4));
        setBackground(border);
        int pad = dp(1);
        setPadding(pad, pad, pad, pad);
    }

    /** Replaces the tabs with one segment per title. */
    public void setTabData(String[] titles) {
        // An empty array just leaves no tabs here, whereas the library's setTabData throws
        // IllegalStateException for a null or empty array.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            tab.setPadding(dp(8), dp(6), dp(8), dp(6));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(index);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (currentTab < 0 || currentTab >= titles.length) {
            currentTab = 0;
        }
        updateTabStyles();
    }

    /** Selects a tab without calling the listener; may be called before setTabData. */
    public void setCurrentTab(int index) {
        currentTab = index;
        updateTabStyles();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    private void onTabClick(int index) {
        if (index == currentTab) {
            if (listener != null) {
                listener.onTabReselect(index);
            }
            return;
        }
        currentTab = index;
        updateTabStyles();
        if (listener != null) {
            listener.onTabSelect(index);
        }
    }

    private void updateTabStyles() {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            boolean selected = i == currentTab;
            tab.setTextColor(selected ? SELECTED_TEXT : UNSELECTED_TEXT);
            if (selected) {
                GradientDrawable fill = new GradientDrawable();
                fill.setColor(ACCENT);
                fill.setCornerRadius(dp(3));
                tab.setBackground(fill);
            } else {
                tab.setBackground(null);
            }
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
