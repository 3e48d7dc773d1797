/*
 * A plain holder for the user's profile and progress, filled through its setters, with one derived
 * part: setMissonStatus turns the server's mission strings into TaskInfo entries keyed by task id.
 * clone gives a copy whose mission map can be changed without touching the original's.
 */
package com.tencent.mna.user;

import com.tencent.mna.user.api.entity.MissonInfo;
import com.tencent.mna.user.api.entity.TaskInfo;
import com.tencent.mna.user.constant.TaskConstant;

import java.util.HashMap;
import java.util.Map;

/** The signed-in user as the member server describes it: profile, level, score, gold, rights and missions by task id. */
public class UserInfo implements Cloneable {
    /**
     * Strings start empty rather than null, so a getter called before its setter returns an empty
     * string.
     */
    private String open_id = "";
    private String head_icon_url = "";
    private String nick_name = "";
    private int accDays;
    private int level;
    private int curLevel;
    private int nextLevel;
    private int score;
    private int gold;
    private String right = "";
    /**
     * Only non-empty missions have an entry; a missing id means the server sent nothing for that
     * task.
     */
    private Map<Integer, TaskInfo> missonStatus = new HashMap<>();

    /** Missions by task id, from the server's mission strings; the WeChat subscription is mission 1. */
    public void setMissonStatus(MissonInfo missions, TaskInfo.SpecialMission special) {
        // Built in a fresh map and swapped in at the end, so a map taken earlier from
        // getMissonStatus keeps its old entries.
        Map<Integer, TaskInfo> map = new HashMap<>();
        put(map, TaskConstant.TASK_ID_ACC, "acc", missions.getAcc());
        put(map, TaskConstant.TASK_ID_PVP, "pvpInfo", missions.getPvpInfo());
        put(map, TaskConstant.TASK_ID_SHARE_QQ, "shareQQ", missions.getShareQQ());
        put(map, TaskConstant.TASK_ID_SHARE_QZONE, "shareSpace", missions.getShareSpace());
        put(map, TaskConstant.TASK_ID_SHARE_WECHAT, "shareWX", missions.getShareWX());
        put(map, TaskConstant.TASK_ID_SHARE_TIMELINE, "shareCycle", missions.getShareCycle());
        put(map, TaskConstant.TASK_ID_WATCH_VIDEO, "watchVideo", missions.getWatchVideo());
        // Without the special part, the WeChat subscription has no entry at all.
        if (special != null) {
            put(map, TaskConstant.TASK_ID_WECHAT_SUB, "wxSubscription", special.getWxSubscription());
        }
        missonStatus = map;
    }

    private static void put(Map<Integer, TaskInfo> map, int id, String name, String text) {
        // Null and empty text both skip the id; for example, an empty shareQQ string leaves
        // TASK_ID_SHARE_QQ out of the map.
        if (text != null && !text.isEmpty()) {
            map.put(id, new TaskInfo(id, name, text));
        }
    }

    public Map<Integer, TaskInfo> getMissonStatus() {
        // Returns the live map, so a caller's changes show in this object until the next
        // setMissonStatus.
        return missonStatus;
    }

    @Override
    public UserInfo clone() {
        try {
            // super.clone copies every field, including the map reference, which is replaced on
            // the next line.
            UserInfo copy = (UserInfo) super.clone();
            // A new map holding the same TaskInfo objects: adding or removing ids on the copy
            // leaves the original alone, but the entries themselves are shared.
            copy.missonStatus = new HashMap<>(missonStatus);
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen while the class implements Cloneable.
            throw new IllegalStateException(e);
        }
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getHead_icon_url() {
        return head_icon_url;
    }

    public void setHead_icon_url(String head_icon_url) {
        this.head_icon_url = head_icon_url;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public int getAccDays() {
        return accDays;
    }

    public void setAccDays(int accDays) {
        this.accDays = accDays;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getCurLevel() {
        return curLevel;
    }

    public void setCurLevel(int curLevel) {
        this.curLevel = curLevel;
    }

    public int getNextLevel() {
        return nextLevel;
    }

    public void setNextLevel(int nextLevel) {
        this.nextLevel = nextLevel;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public String getRight() {
        return right;
    }

    public void setRight(String right) {
        this.right = right;
    }
}
