/*
 * Declares task status codes and task ids, and maps each id to a router URL, a title, an icon
 * resource and a once-only flag. Each mapper is a switch with a fallback for ids it does not list,
 * so any int can be passed. The ignore key depends on the logged-in user.
 */
package com.tencent.mna.user.constant;

import com.tencent.cmocmna.R;
import com.tencent.mna.router.MnaRouter;
import com.tencent.mna.user.MnaUser;

import java.util.HashMap;

public class TaskConstant {

    public static final int TASK_STATUS_UNFINISHED = 0;
    public static final int TASK_STATUS_DOING = 1;
    public static final int TASK_STATUS_FINISHED = 2;

    /**
     * Ids run from 1 to 11 and are the values every mapper below switches on. TASK_ID_VIDEO and
     * TASK_ID_WATCH_VIDEO share a router tab, but only 11 has a title and an icon.
     */
    public static final int TASK_ID_WECHAT_SUB = 1;
    public static final int TASK_ID_ACC = 2;
    public static final int TASK_ID_LOGIN = 3;
    public static final int TASK_ID_PVP = 4;
    public static final int TASK_ID_SHARE = 5;
    public static final int TASK_ID_SHARE_QQ = 6;
    public static final int TASK_ID_SHARE_QZONE = 7;
    public static final int TASK_ID_SHARE_WECHAT = 8;
    public static final int TASK_ID_SHARE_TIMELINE = 9;
    public static final int TASK_ID_VIDEO = 10;
    public static final int TASK_ID_WATCH_VIDEO = 11;

    /**
     * Appending the logged-in user's open id makes this key differ for each account.
     */
    public static String getTaskIgnoreKey() {
        return "KEY_IGNORE_TASK_TIME_" + MnaUser.INSTANCE.getLoginUserInfo().getOpen_id();
    }

    /**
     * Ids without a case, such as TASK_ID_SHARE (5), keep the acc_tab default, while 10 and 11
     * both open video_tab. The chosen tab is the only parameter sent with the main route to
     * MnaRouter.
     */
    public static String getRouter(int task_id) {
        String tab = "acc_tab";
        switch (task_id) {
            case TASK_ID_ACC:
                tab = "acc_tab";
                break;
            case TASK_ID_PVP:
                tab = "pvp_data_tab";
                break;
            case TASK_ID_VIDEO:
            case TASK_ID_WATCH_VIDEO:
                tab = "video_tab";
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("tab", tab);
        return MnaRouter.INSTANCE.getFinalURL("main", params);
    }

    /**
     * Ids without a case, including TASK_ID_VIDEO (10), return an empty string, so a caller
     * showing the title should check for empty.
     */
    public static String getTitle(int task_id) {
        String title = "";
        switch (task_id) {
            case TASK_ID_WECHAT_SUB:
                title = "关注微信公众号";
                break;
            case TASK_ID_ACC:
                title = "游戏加速";
                break;
            case TASK_ID_LOGIN:
                title = "登录奖励";
                break;
            case TASK_ID_PVP:
                title = "查看数据";
                break;
            case TASK_ID_SHARE:
                title = "推荐给朋友";
                break;
            case TASK_ID_SHARE_QQ:
                title = "分享到QQ群";
                break;
            case TASK_ID_SHARE_QZONE:
                title = "分享到QQ空间";
                break;
            case TASK_ID_SHARE_WECHAT:
                title = "分享到微信群";
                break;
            case TASK_ID_SHARE_TIMELINE:
                title = "分享到朋友圈";
                break;
            case TASK_ID_WATCH_VIDEO:
                title = "观看大神短视频";
                break;
        }
        return title;
    }

    /**
     * -1 marks an id with no icon, such as 10. Ids 1, 5 and 8 all reuse share_wechat.
     */
    public static int getResID(int task_id) {
        int resId = -1;
        switch (task_id) {
            case TASK_ID_WECHAT_SUB:
                resId = R.mipmap.share_wechat;
                break;
            case TASK_ID_ACC:
                resId = R.mipmap.accspeed;
                break;
            case TASK_ID_LOGIN:
                resId = R.mipmap.login_award;
                break;
            case TASK_ID_PVP:
                resId = R.mipmap.pvp_data;
                break;
            case TASK_ID_SHARE:
                resId = R.mipmap.share_wechat;
                break;
            case TASK_ID_SHARE_QQ:
                resId = R.mipmap.share_qq;
                break;
            case TASK_ID_SHARE_QZONE:
                resId = R.mipmap.share_qzone;
                break;
            case TASK_ID_SHARE_WECHAT:
                resId = R.mipmap.share_wechat;
                break;
            case TASK_ID_SHARE_TIMELINE:
                resId = R.mipmap.share_timeline;
                break;
            case TASK_ID_WATCH_VIDEO:
                resId = R.mipmap.watch_video;
                break;
        }
        return resId;
    }

    /**
     * Only the WeChat subscription task, id 1, counts as once-only. This is decided by id alone,
     * independent of the isOnceTask flag that TaskInfo parses.
     */
    public static boolean isOnceTask(int taskId) {
        return taskId == TASK_ID_WECHAT_SUB;
    }
}
