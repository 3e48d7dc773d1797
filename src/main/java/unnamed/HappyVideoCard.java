/*
 * Video card used to edit a video's funny status. bindData first swaps the time label for the
 * stored last-edit time, then lets the base class bind the common video UI. After that it sets the
 * funny badge and button text and attaches three click listeners. Each listener calls submitStatus
 * to send a JSON request and then saveJudgeTime. The time it writes is read back under the same
 * Config key on the next bind.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mna.ext.Config;
import com.tencent.mna.lib.utils.DateUtil;
import com.tencent.mna.video.api.action.HappyStatusActionReq;
import com.tencent.mna.video.api.action.VideoActionApi;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.R;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 用于修改搞笑视频状态的视频卡片
 */
public class HappyVideoCard extends VideoCardHolder {

    /**
     * Action buttons and the funny badge. initViews looks them up after the base views.
     */
    TextView deleteView;
    TextView kolView;
    TextView happyView;
    TextView isHappyView;


    public HappyVideoCard(View itemView, Context context) {
        super(itemView, context);
    }


    @Override
    public FrameLayout getLayoutContainer() {
        return (FrameLayout) findView(R.id.layoutContainer);
    }

    @Override
    public TextView getTitleView() {
        return (TextView) findView(R.id.video_title);
    }

    @Override
    protected TextView getShareView() {
        return (TextView) findView(R.id.video_share);
    }

    @Override
    protected ImageView getCoverView() {
        return (ImageView) findView(R.id.layoutContainerCover);
    }

    @Override
    protected TextView getDurationView() {
        return (TextView) findView(R.id.video_duration);
    }

    @Override
    protected TextView getTimeView() {
        return (TextView) findView(R.id.video_time);
    }


    @Override
    public void initViews() {
        super.initViews();
        deleteView = (TextView) findView(R.id.video_delete);
        kolView = (TextView) findView(R.id.video_kol);
        happyView = (TextView) findView(R.id.video_happy);
        isHappyView = (TextView) findView(R.id.video_is_happy);
    }

    @Override
    public void bindData(CardItem videoView) {
        HappyVideoData itemView = (HappyVideoData) videoView;

        long readConfig = Config.readConfig("HappyVideoJudgeHolder_" + itemView.videoId, 0L);
        if (readConfig > 0) {
            // The timeLabel has to be set before super.bindData, because the base class reads it
            // to fill and show the time view. With no stored time (0), the label from the data is
            // kept.
            itemView.timeLabel = "上次修改时间：" + DateUtil.getDateEN(Config.readConfig("HappyVideoJudgeHolder_" + itemView.videoId, 0L));
        }
        super.bindData(videoView);

        // A positive status shows the badge and offers removal. Zero or a negative status hides
        // the badge and offers adding.
        if (itemView.happyStatus > 0) {
            isHappyView.setVisibility(View.VISIBLE);
            happyView.setText("从搞笑移除");
        } else {
            isHappyView.setVisibility(View.GONE);
            happyView.setText("添加到搞笑");
        }

        // New listeners are created on every bind so that a recycled card acts on the item it
        // currently shows.
        happyView.setOnClickListener(new HappyToggleListener(this, itemView));
        deleteView.setOnClickListener(new DeleteVideoListener(this, itemView));
        kolView.setOnClickListener(new ChangeMidStatusListener(this, itemView));

    }

    /**
     * Turns the request into JSON and posts it as application/json. The call is queued
     * asynchronously, and ActionResponseCallback shows the result toast.
     */
    void submitStatus(HappyStatusActionReq actionReq) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), actionReq.toJson());
        VideoActionApi.INSTANCE.getApiService().changeHappyVideoStatus(requestBody).enqueue(new ActionResponseCallback(this));
    }

    void saveJudgeTime(String videoId) {
        // Stores the current epoch milliseconds under the key that bindData reads, so the change
        // time shows up the next time this video is bound.
        Config.writeConfig("HappyVideoJudgeHolder_" + videoId, System.currentTimeMillis());
    }

    @Override
    public TextView getTeachToggleView() {
        // This card has no teach toggle. The base bindData therefore always shows the plain title.
        return null;
    }
}
