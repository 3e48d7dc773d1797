/*
 * Renders one repeatable or one-time task row on the profile page from a ProfileNormalTaskData.
 * initViews looks up every child view once, and bindData must come after it because it writes into
 * those fields. bindData fills the title, the reward labels, the icon, the optional progress line
 * and the finished or unfinished marker. TaskConstant supplies the title, icon resource and
 * one-time flag for each task id.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mna.user.constant.TaskConstant;
import com.tencent.mocmna.base.card.BaseCard;
import com.tencent.mocmna.base.card.BaseCardData;
import com.tencent.mocmna.base.card.R;

public class ProfileNormalTaskCard extends BaseCard {
    View cardView;
    ImageView icon;
    TextView title;
    View finishedView;
    View unfinishedView;
    TextView scoreText;
    TextView goldText;
    private TextView finishInfoText;

    public ProfileNormalTaskCard(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews() {
        // All lookups happen here, so a layout missing any of these ids leaves a null field that
        // bindData will dereference.
        cardView = findView(R.id.card_normal_task_item);
        icon = (ImageView) findView(R.id.card_profile_normal_task_icon);
        title = (TextView) findView(R.id.card_profile_normal_task_title);
        finishedView = findView(R.id.card_profile_normal_task_finished);
        unfinishedView = findView(R.id.card_profile_normal_task_unfinished);
        scoreText = (TextView) findView(R.id.card_profile_normal_task_score);
        goldText = (TextView) findView(R.id.card_profile_normal_task_gold);
        finishInfoText = (TextView) findView(R.id.card_profile_normal_task_finish_info);
    }

    @Override
    public void bindData(BaseCardData item) {
        // The item must be a ProfileNormalTaskData; any other BaseCardData subtype throws
        // ClassCastException here.
        ProfileNormalTaskData data = (ProfileNormalTaskData) item;
        title.setText(TaskConstant.getTitle(data.taskId));
        // One-time tasks get a first-time suffix on both reward labels and a claimed prefix once
        // finishedTimes equals maxTimes; repeatable tasks always show the plus form with a
        // per-time suffix.
        if (TaskConstant.isOnceTask(data.taskId)) {
            if (data.maxTimes == data.finishedTimes) {
                scoreText.setText("\u5DF2\u9886\u53d6" + data.score + "\u79ef\u5206/\u9996\u6b21");
                goldText.setText("\u5DF2\u9886\u53d6" + data.gold + "\u91d1\u5e01/\u9996\u6b21");
            } else {
                scoreText.setText("+" + data.score + "\u79ef\u5206/\u9996\u6b21");
                goldText.setText("+" + data.gold + "\u91d1\u5e01/\u9996\u6b21");
            }
        } else {
            scoreText.setText("+" + data.score + "\u79ef\u5206/\u6b21");
            goldText.setText("+" + data.gold + "\u91d1\u5e01/\u6b21");
        }
        // A resource id of zero or less is treated as no icon, and the drawable is cleared so a
        // reused card does not keep the previous task's icon.
        if (TaskConstant.getResID(data.taskId) > 0) {
            icon.setImageDrawable(getContext().getDrawable(TaskConstant.getResID(data.taskId)));
        } else {
            icon.setImageDrawable(null);
        }
        if (data.showProgress) {
            // Shows finished over maximum, e.g. finishedTimes 2 and maxTimes 3 give a count of
            // 2/3.
            finishInfoText.setText("完成 " + data.finishedTimes + "/" + data.maxTimes);
            finishInfoText.setVisibility(View.VISIBLE);
        } else {
            finishInfoText.setVisibility(View.GONE);
        }

        // Only exact equality counts as finished; with maxTimes 3, a finishedTimes of 2 or 4 both
        // show the unfinished view.
        if (data.maxTimes == data.finishedTimes) {
            finishedView.setVisibility(View.VISIBLE);
            unfinishedView.setVisibility(View.GONE);
        } else {
            finishedView.setVisibility(View.GONE);
            unfinishedView.setVisibility(View.VISIBLE);
        }
    }
}
