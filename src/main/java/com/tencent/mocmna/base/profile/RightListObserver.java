/*
 * LiveData observer that logs each change of the right list and passes the list, which may be
 * null, to the profile fragment's updateRightList.
 */
package com.tencent.mocmna.base.profile;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import com.tencent.mna.user.right.Right;

import java.util.List;

import unnamed.LogHelper2;

class RightListObserver implements Observer<List<Right>> {
    final ProfileFragment fragment;

    RightListObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(@Nullable List<Right> rights) {
        onRightListChanged(rights);
    }

    public void onRightListChanged(@Nullable List<Right> rights) {
        LogHelper2.logDebug("Live:::RightListData fragment onChanged");
        fragment.updateRightList(rights);
    }
}
