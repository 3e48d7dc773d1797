/*
 * Adds task progress to the share panel: it observes the login user through ShareButtonsUpdater,
 * which is given this activity, and formatTaskProgress supplies the text for one task id.
 */
package com.tencent.mocmna.base.profile;

import android.os.Bundle;

import com.tencent.mna.share.activity.ShareMsgActivity;
import com.tencent.mna.user.MnaUser;
import com.tencent.mna.user.UserInfo;
import com.tencent.mna.user.api.entity.TaskInfo;

/** The share panel of the task centre's share tasks: each button tells how far its task is today. */
public class ShareTaskActivity extends ShareMsgActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to this activity's lifecycle, so updates stop once the activity is destroyed.
        MnaUser.INSTANCE.getMLoginUserLiveData().observe(this, new ShareButtonsUpdater(this));
    }

    /** "(done/max)" of the user's task, or "" when there is no such task. */
    String formatTaskProgress(UserInfo userInfo, int taskId) {
        // Looks the task up by id in getMissonStatus; a task done once out of 3 times gives
        // "(1/3)".
        TaskInfo task = userInfo == null ? null : userInfo.getMissonStatus().get(taskId);
        return task == null ? "" : "(" + task.getFinishedTimes() + "/" + task.getMaxTimes() + ")";
    }
}
