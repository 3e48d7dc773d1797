/*
 * Describes one task whose id and text are passed in and whose progress and reward figures are
 * decoded from one underscore-separated string in the constructor. After that the fields are
 * read-only through getters. The nested SpecialMission is a separate Gson-mapped holder.
 */
package com.tencent.mna.user.api.entity;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.lib.utils.ConvertUtils;

public class TaskInfo implements Cloneable {
    private int taskId = 0;
    private int finishedTimes = 0;
    private int score = 0;
    private int gold = 0;
    private int maxTimes = 0;
    private int timeInterval = 0;
    private boolean isOnceTask = false;
    private boolean hasFinished = false;
    private String taskInfo = "";

    private TaskInfo() {
    }

    /**
     * taskInfo is stored as given. taskInfoString must not be null, because the split call would
     * throw NullPointerException.
     */
    public TaskInfo(int taskId, String taskInfo, String taskInfoString) {
        this.taskId = taskId;
        this.taskInfo = taskInfo;

        parseTaskInfoString(taskInfoString);
    }

    /**
     * Slots are read by position in a fixed order: finished times, score, gold, max times,
     * interval, once flag, finished flag. For example, "2_10_5_3_0_false_false" gives
     * finishedTimes 2, score 10, gold 5 and maxTimes 3. Each slot goes to ConvertUtils with "" and
     * 0 or false as fallbacks.
     */
    private void parseTaskInfoString(String taskInfoString) {
        String[] taskInfoStrings = taskInfoString.split("_");

        int i = 0;
        finishedTimes = ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(taskInfoStrings, i++, ""), 0);
        score = ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(taskInfoStrings, i++, ""), 0);
        gold = ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(taskInfoStrings, i++, ""), 0);
        maxTimes = ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(taskInfoStrings, i++, ""), 0);
        timeInterval = ConvertUtils.parseInt(ConvertUtils.getSafeValueFromArray(taskInfoStrings, i++, ""), 0);
        isOnceTask = ConvertUtils.parseBoolean(ConvertUtils.getSafeValueFromArray(taskInfoStrings, i++, ""), false);
        hasFinished = ConvertUtils.parseBoolean(ConvertUtils.getSafeValueFromArray(taskInfoStrings, i++, ""), false);
    }

    /**
     * super.clone makes a field-by-field copy. Every field is a primitive or an immutable String,
     * so the copy shares no mutable state. If cloning throws, a fresh all-default TaskInfo is
     * returned instead.
     */
    @Override
    public TaskInfo clone() {
        try {
            return (TaskInfo) super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new TaskInfo();
    }

    public String getTaskInfo() {
        return taskInfo;
    }

    public int getFinishedTimes() {
        return finishedTimes;
    }

    public int getScore() {
        return score;
    }

    public int getTaskId() {
        return taskId;
    }

    public int getGold() {
        return gold;
    }

    public int getMaxTimes() {
        return maxTimes;
    }

    public int getTimeInterval() {
        return timeInterval;
    }

    public boolean isOnceTask() {
        return isOnceTask;
    }

    public boolean isHasFinished() {
        return hasFinished;
    }

    /**
     * This needs exact equality. With maxTimes 3, finishedTimes 3 gives true but 4 gives false,
     * and the parsed hasFinished flag is never consulted.
     */
    public boolean isFinished() {
        return getFinishedTimes() == getMaxTimes();
    }

    public static class SpecialMission {
        @SerializedName("wxSubscription")
        private String wxSubscription = "";
        public String getWxSubscription() {
            return wxSubscription;
        }

        @Override
        public String toString() {
            return "SpecialMission{" +
                    "wxSubscription = '" + wxSubscription + '\'' +
                    "}";
        }
    }
}
