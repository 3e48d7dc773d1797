/*
 * Runnable that makes the profile fragment's right-list adapter redraw all rows, and does nothing
 * while that adapter is still null.
 */
package com.tencent.mocmna.base.profile;

class AdapterRefreshRunnable implements Runnable {
    final ProfileFragment fragment;

    AdapterRefreshRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mRightAdapter != null) {
            fragment.mRightAdapter.notifyDataSetChanged();
        }
    }
}
