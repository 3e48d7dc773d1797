/*
 * LiveData observer that passes each new user info to the right activity's updateUser, then logs a
 * debug line.
 */
package com.tencent.mocmna.base.profile;

import android.arch.lifecycle.Observer;

import com.tencent.mna.user.UserInfo;

import unnamed.LogHelper2;

class RightActivityUserObserver implements Observer<UserInfo> {
    final RightActivity activity;

    RightActivityUserObserver(RightActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(UserInfo userInfo) {
        onUserInfoChanged(userInfo);
    }

    public void onUserInfoChanged(UserInfo userInfo) {
        this.activity.updateUser(userInfo);
        // The text names ProfileFragment even though the right activity is updated.
        LogHelper2.logDebug("ProfileFragment onChanged");
    }
}
