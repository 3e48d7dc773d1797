/*
 * Observer that relabels the share task activity's four share buttons whenever user info changes.
 * Each label joins a platform name to the progress text formatTaskProgress builds for that task.
 */
package com.tencent.mocmna.base.profile;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.tencent.mna.user.UserInfo;

import unnamed.ViewIds;

class ShareButtonsUpdater implements Observer<UserInfo> {
    final ShareTaskActivity activity;

    ShareButtonsUpdater(ShareTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(@Nullable UserInfo userInfo) {
        updateShareButtons(userInfo);
    }

    /**
     * Task ids per button are WeChat 8, Moments 9, QQ 6 and Qzone 7. A null user info is passed on
     * unchanged to formatTaskProgress.
     */
    public void updateShareButtons(@Nullable UserInfo userInfo) {
        ((TextView) this.activity.findViewById(ViewIds.id.BaseShareToWeChatBtn))
                .setText("微信" + this.activity.formatTaskProgress(userInfo, 8));

        ((TextView) this.activity.findViewById(ViewIds.id.BaseShareToFriendsBtn))
                .setText("朋友圈" + this.activity.formatTaskProgress(userInfo, 9));

        ((TextView) this.activity.findViewById(ViewIds.id.BaseShareToQQBtn))
                .setText("QQ" + this.activity.formatTaskProgress(userInfo, 6));

        ((TextView) this.activity.findViewById(ViewIds.id.BaseShareToQzoneBtn))
                .setText("QQ空间" + this.activity.formatTaskProgress(userInfo, 7));
    }
}
