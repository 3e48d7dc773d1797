/*
 * Callback for a user action on the profile activity. Result 0 makes the right list view model
 * fetch its data again, and any other result clears all its right lists.
 */
package com.tencent.mocmna.base.profile;

import com.tencent.mna.user.MnaUserInfoCallback;
import com.tencent.mna.user.right.RightListViewModel;

class RightListResponseHandler implements MnaUserInfoCallback.MnaUserActionResponse {
    final ProfileActivity activity;

    RightListResponseHandler(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int i) {
        if (i == 0) {
            RightListViewModel.INSTANCE.fetchData();
        } else {
            RightListViewModel.INSTANCE.clearAllRightList();
        }
    }
}
