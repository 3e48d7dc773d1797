/*
 * Card data for one normal task row, copied field by field from a TaskInfo and read by
 * ProfileNormalTaskCard.
 */
package unnamed;

import com.tencent.mna.user.api.entity.TaskInfo;
import com.tencent.mocmna.base.card.BaseCardData;
import com.tencent.mocmna.base.card.CardType;

public class ProfileNormalTaskData extends BaseCardData {

    /**
     * 任务ID
     */
    public int taskId = 0;
    /**
     * 某一类的任务当前完成次数
     */
    public int finishedTimes = 0;
    /**
     * 任务最大完成次数
     */
    public int maxTimes = 0;
    /**
     * 完成任务能得到的分数
     */
    public int score = 0;
    /**
     * 完成任务能得到的金币
     */
    public int gold = 0;
    /**
     * 相邻任务完成时间间隔
     */
    public int timeInterval = 0;
    /**
     * 展示进度区域
     */
    public boolean showProgress = true;

    /**
     * Copies every counter from the TaskInfo; showProgress is not taken from it, so it stays true
     * unless the caller clears it afterwards.
     */
    public ProfileNormalTaskData(TaskInfo task) {
        this.taskId = task.getTaskId();
        this.finishedTimes = task.getFinishedTimes();
        this.maxTimes = task.getMaxTimes();
        this.score = task.getScore();
        this.gold = task.getGold();
        this.timeInterval = task.getTimeInterval();
    }

    @Override
    public int getCardType() {
        return CardType.PROFILE_NORMAL_TASK;
    }

    @Override
    public String toString() {
        // Uses its own labels for the fields and leaves out showProgress.
        return "PorfileNormalTaskData{" +
                "mTaskID=" + taskId +
                ", mCurrentFinsishTimes=" + finishedTimes +
                ", mMaxTimes=" + maxTimes +
                ", mScore=" + score +
                ", mGold=" + gold +
                ", mTimeInterval=" + timeInterval +
                '}';
    }
}
