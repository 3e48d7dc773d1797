/*
 * Runnable that makes the right activity's recycler adapter redraw all rows by reporting a full
 * data change.
 */
package com.tencent.mocmna.base.profile;

class RightActivityRefreshRunnable implements Runnable {
    final RightActivity activity;

    RightActivityRefreshRunnable(RightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.mRightRecycleAdapter.notifyDataSetChanged();
    }
}
