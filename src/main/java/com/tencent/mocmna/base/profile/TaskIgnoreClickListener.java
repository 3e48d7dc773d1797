/*
 * Handles the tap that ignores the task reminder. It hides the fragment's task red dot, and on the
 * first ignore of a day it stores the current time and posts a copy of the logged-in user so
 * observers run again.
 */
package com.tencent.mocmna.base.profile;

import android.view.View;

import com.tencent.mna.ext.Config;
import com.tencent.mna.lib.utils.DateUtil;
import com.tencent.mna.user.MnaUser;
import com.tencent.mna.user.constant.TaskConstant;

import unnamed.LogHelper2;

class TaskIgnoreClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    TaskIgnoreClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.mTaskRedDot.setVisibility(View.GONE);
        // When nothing is stored the default is 0, which is not today, so the first tap ever
        // always records.
        long lastIgnoreTaskTime = Config.readConfig(TaskConstant.getTaskIgnoreKey(), 0L);
        LogHelper2.logDebug("lastIgnoreTaskTime:" + lastIgnoreTaskTime);
        // Record the ignore at most once a day and re-post the user so observers refresh
        if (!DateUtil.isToady(lastIgnoreTaskTime)) {
            Config.writeConfig(TaskConstant.getTaskIgnoreKey(), System.currentTimeMillis());
            MnaUser.INSTANCE.getMLoginUserLiveData().setValue(MnaUser.INSTANCE.getLoginUserInfo().clone());
        }
    }
}
