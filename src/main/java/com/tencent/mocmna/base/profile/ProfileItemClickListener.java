/*
 * Handles taps on rows of the profile fragment's task list, where only normal task cards act and
 * the task id picks the action. Id 1 shows WeChat, ids 2, 4 and 11 open the task's router URL and
 * close the host activity, and ids 5 to 9 start a share task. Any other id does nothing.
 */
package com.tencent.mocmna.base.profile;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mna.router.MnaRouter;
import com.tencent.mna.user.MnaWecat;
import com.tencent.mna.user.constant.TaskConstant;
import com.tencent.mocmna.base.card.CardFactory;
import com.tencent.mocmna.base.card.CardItem;

import unnamed.ProfileNormalTaskData;

class ProfileItemClickListener implements BaseQuickAdapter.c_2 {
    final ProfileFragment fragment;

    ProfileItemClickListener(ProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes the fragment's task list directly, so the adapter must show that
        // same list; rows of other card types are ignored.
        if (((CardItem) fragment.mTaskDataList.get(position)).getCardType() == CardFactory.PROFILE_NORMAL_TASK) {
            ProfileNormalTaskData taskData = (ProfileNormalTaskData) fragment.mTaskDataList.get(position);
            switch (taskData.taskId) {
                case 1:
                    MnaWecat.INSTANCE.showWechat(fragment.getActivity());
                    return;
                case 2:
                case 4:
                case 11:
                    MnaRouter.INSTANCE.openFinalURL(TaskConstant.getRouter(taskData.taskId));
                    // The host activity is finished after routing, so back from the opened page
                    // does not land on this screen.
                    fragment.getActivity().finish();
                    return;
                case 5:
                    // Share tasks are numbered as id minus 5: id 7 starts share task 2.
                    fragment.startShareTask(0);
                    return;
                case 6:
                    fragment.startShareTask(1);
                    return;
                case 7:
                    fragment.startShareTask(2);
                    return;
                case 8:
                    fragment.startShareTask(3);
                    return;
                case 9:
                    fragment.startShareTask(4);
                    return;
                default:
                    return;
            }
        }
    }
}
