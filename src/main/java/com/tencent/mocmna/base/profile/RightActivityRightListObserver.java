/*
 * LiveData observer that logs each new right list and hands it to the right activity's
 * updateRightList. The list may be null.
 */
package com.tencent.mocmna.base.profile;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.tencent.mna.user.right.Right;

import java.util.List;

import unnamed.LogHelper2;

class RightActivityRightListObserver implements Observer<List<Right>> {
    final RightActivity activity;

    RightActivityRightListObserver(RightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable List<Right> rights) {
        onRightListChanged(rights);
    }

    public void onRightListChanged(@Nullable List<Right> rights) {
        // This log text matches the one RightListObserver writes, so the log alone can't show
        // which screen got the update.
        LogHelper2.logDebug("Live:::RightListData fragment onChanged");
        this.activity.updateRightList(rights);
    }
}
