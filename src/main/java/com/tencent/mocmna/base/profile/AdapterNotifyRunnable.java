/*
 * Runnable that makes the profile fragment's right-list adapter redraw every row by reporting a
 * full data change.
 */
package com.tencent.mocmna.base.profile;

class AdapterNotifyRunnable implements Runnable {
    final ProfileFragment fragment;

    AdapterNotifyRunnable(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.mRightAdapter.notifyDataSetChanged();
    }
}
