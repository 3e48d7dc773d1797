/*
 * LiveData observer that logs each change of the logged-in user info and forwards the value to the
 * profile fragment's updateUserInfo.
 */
package com.tencent.mocmna.base.profile;

import android.arch.lifecycle.Observer;

import com.tencent.mna.user.UserInfo;

import unnamed.LogHelper2;

class UserInfoObserver implements Observer<UserInfo> {
    final ProfileFragment fragment;

    UserInfoObserver(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(UserInfo userInfo) {
        onUserInfoChanged(userInfo);
    }

    public void onUserInfoChanged(UserInfo userInfo) {
        LogHelper2.logDebug("ProfileFragment onChanged");
        fragment.updateUserInfo(userInfo);
    }
}
