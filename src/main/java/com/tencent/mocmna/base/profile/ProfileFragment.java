/*
 * Builds the task centre screen: onViewCreated wires the click listeners, a vertical task list and
 * a five-column right grid, then subscribes to the login user LiveData and the right list
 * LiveData. Those observers call updateUserInfo and updateRightList, which refill the lists the
 * adapters hold and post the redraw to the view. The fragment owns the task list, mTaskDataList,
 * and passes it by reference to ProfileCardAdapter, so the list is cleared and refilled in place
 * and never replaced.
 */
package com.tencent.mocmna.base.profile;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tencent.cmocmna.R;
import com.tencent.mna.MnaBaseFragment;
import com.tencent.mna.ext.Config;
import com.tencent.mna.lib.utils.DateUtil;
import com.tencent.mna.share.activity.ShareUtil;
import com.tencent.mna.user.MnaUser;
import com.tencent.mna.user.UserInfo;
import com.tencent.mna.user.api.entity.TaskInfo;
import com.tencent.mna.user.constant.LevelConstant;
import com.tencent.mna.user.constant.TaskConstant;
import com.tencent.mna.user.right.Right;
import com.tencent.mna.user.right.RightListViewModel;
import com.tencent.mocmna.base.card.CardAdapter;
import com.tencent.mocmna.base.card.CardItem;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import unnamed.ProfileNormalTaskData;

/**
 * The task centre: the user's nick, level, score and gold, the rights, and the tasks with a
 * reminder of unfinished ones that can be ignored for the day.
 */
public class ProfileFragment extends MnaBaseFragment {
    /**
     * Made by RightActivity.rightAdapter; updateRightList refills its item list.
     */
    CardAdapter mRightAdapter;
    /**
     * Shared by reference with mTaskAdapter, so it must be changed in place; final keeps it from
     * being swapped for a list the adapter cannot see.
     */
    final List<CardItem> mTaskDataList = new ArrayList<>();
    /**
     * The reminder for unfinished tasks; showUserInfo sets whether it is visible.
     */
    View mTaskRedDot;
    private ProfileCardAdapter mTaskAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.profile_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTaskRedDot = view.findViewById(R.id.profile_task_red_dot);
        view.findViewById(R.id.profile_task_ignore).setOnClickListener(new TaskIgnoreClickListener(this));
        view.findViewById(R.id.profile_gold).setOnClickListener(new GoldBillClickListener(this));
        view.findViewById(R.id.profile_right_entry).setOnClickListener(new RightEntryClickListener(this));

        // The adapters and the red dot are set up before the observers at the end of this method,
        // because showUserInfo uses mTaskAdapter and mTaskRedDot.
        mTaskAdapter = new ProfileCardAdapter(getContext(), mTaskDataList);
        mTaskAdapter.setOnItemClickListener(new ProfileItemClickListener(this));
        RecyclerView taskList = view.findViewById(R.id.profile_task_list);
        taskList.setLayoutManager(new LinearLayoutManager(getContext()));
        taskList.setAdapter(mTaskAdapter);

        mRightAdapter = RightActivity.rightAdapter(getContext(), new RightItemClickListener(getActivity()));
        RecyclerView rightList = view.findViewById(R.id.profile_right_list);
        // Five right cards per row.
        rightList.setLayoutManager(new GridLayoutManager(getContext(), 5));
        rightList.setAdapter(mRightAdapter);

        // Both observers are bound to this fragment's lifecycle, so they deliver values only while
        // the fragment is started.
        MnaUser.INSTANCE.getMLoginUserLiveData().observe(this, new UserInfoObserver(this));
        RightListViewModel.INSTANCE.getRightListLiveData().observe(this, new RightListObserver(this));
    }

    /**
     * Accepts null and shows a blank UserInfo in its place; returns at once if the view is already
     * gone.
     */
    void updateUserInfo(final UserInfo userInfo) {
        final View view = getView();
        if (view == null) {
            return;
        }
        // Shown on the view's thread, after the current layout pass.
        view.post(new Runnable() {
            @Override
            public void run() {
                showUserInfo(view, userInfo == null ? new UserInfo() : userInfo);
            }
        });
    }

    /**
     * Fills the header from user, then rebuilds the task list; it expects mTaskRedDot and
     * mTaskAdapter to have been set by onViewCreated.
     */
    private void showUserInfo(View view, UserInfo user) {
        ((TextView) view.findViewById(R.id.profile_nick)).setText(user.getNick_name());
        TextView level = view.findViewById(R.id.profile_level);
        // Level 3, for example, shows "Lv.3", and the same level picks both the badge background
        // and the progress bar drawable.
        level.setText("Lv." + user.getLevel());
        level.setBackground(LevelConstant.getLevelBgDrawable(user.getLevel()));
        ProgressBar progress = view.findViewById(R.id.profile_level_progress);
        progress.setProgressDrawable(getResources().getDrawable(LevelConstant.getLevelProcessDrawable(user.getLevel())));
        // The bar runs from 0 to getNextLevel and is filled up to getCurLevel; 40 out of 100, for
        // example, fills two fifths of the bar.
        progress.setMax(user.getNextLevel());
        progress.setProgress(user.getCurLevel());
        ((TextView) view.findViewById(R.id.profile_score)).setText("积分：" + user.getScore());
        ((TextView) view.findViewById(R.id.profile_gold)).setText("我的金币：" + user.getGold() + " >");

        // Tasks in task id order; the reminder shows while one is unfinished, unless ignored today.
        mTaskDataList.clear();
        boolean unfinished = false;
        // The TreeMap copy does the sorting: keys 3, 1, 2 come out as 1, 2, 3, whatever order
        // getMissonStatus uses.
        for (TaskInfo task : new TreeMap<>(user.getMissonStatus()).values()) {
            mTaskDataList.add(new ProfileNormalTaskData(task));
            // One unfinished task is enough to set the flag, and an empty task map leaves it
            // false, which hides the dot.
            unfinished |= !task.isFinished();
        }
        // The stored ignore time defaults to 0 when it was never set. If the user ignored the
        // reminder yesterday and a task is still unfinished, ignored is false and the dot shows
        // again today.
        boolean ignored = DateUtil.isToady(Config.readConfig(TaskConstant.getTaskIgnoreKey(), 0L));
        mTaskRedDot.setVisibility(unfinished && !ignored ? View.VISIBLE : View.GONE);
        // The list has already changed, so the adapter is notified at once;
        // AdapterRefreshRunnable, given this fragment, then runs after the current layout pass.
        mTaskAdapter.notifyDataSetChanged();
        view.post(new AdapterRefreshRunnable(this));
    }

    /**
     * Must be called while the fragment still has a view, because requireView throws otherwise; it
     * replaces the cards inside the adapter's own item list and then posts the notification.
     */
    void updateRightList(List<Right> rights) {
        mRightAdapter.getItems().clear();
        mRightAdapter.getItems().addAll(RightActivity.rightCards(rights));
        requireView().post(new AdapterNotifyRunnable(this));
    }

    /** Opens the share task page on the share scene (ShareUtil.SHARE_SCENE_*). */
    void startShareTask(int scene) {
        // The caller picks the scene, which is passed as CONTENT_SCENE; the title, description and
        // link are fixed.
        Intent intent = new Intent(getActivity(), ShareTaskActivity.class);
        intent.putExtra(ShareUtil.CONTENT_SCENE, scene);
        intent.putExtra(ShareUtil.CONTENT_TITLE, "示例加速器");
        intent.putExtra(ShareUtil.CONTENT_DESC, "由示例科技推出的一款电竞级手游加速器，通过降低延时，提高稳定性，给游戏用户带来了流程的流畅体验");
        intent.putExtra(ShareUtil.CONTENT_URL, "http://downloads.example/INO/site/index.html");
        intent.putExtra(ShareUtil.CONTENT_IMG, "");
        startActivity(intent);
    }
}
