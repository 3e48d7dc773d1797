// Working replacement for the FlycoTabLayout library (not the original): tab selection callback of
// SegmentTabLayout.
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    /** A tab other than the current one was tapped and is now selected. */
    void onTabSelect(int position);

    /** The already selected tab was tapped again. */
    void onTabReselect(int position);
}
