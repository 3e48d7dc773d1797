/*
 * Video card that also lists match info for teams. After the base binding it wires the share
 * button to a debug info dialog. It then rebuilds two columns of text views from
 * TeamVideoData.teams and lets infoView show or hide both columns through TeamToggleListener. The
 * column views are created in code on each bind rather than looked up.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mna.lib.ui.touchregion.ViewExtKt;
import com.tencent.mna.lib.ui.utils.ViewUtils;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.R;

import java.util.List;
import java.util.Map;

public class VideoTeamCard extends VideoCardHolder {

    TextView infoView;
    LinearLayout leftTeamLayout;
    LinearLayout rightTeamLayout;

    public VideoTeamCard(View itemView, Context context) {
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

    /**
     * No teach toggle here, so the base class always shows the plain title.
     */
    @Override
    public TextView getTeachToggleView() {
        return null;
    }

    @Override
    public void initViews() {
        super.initViews();
        infoView = (TextView) findView(R.id.video_info);
        leftTeamLayout = (LinearLayout) findView(R.id.leftTeam);
        rightTeamLayout = (LinearLayout) findView(R.id.rightTeam);
    }

    @Override
    public void bindData(CardItem videoView) {
        TeamVideoData itemView = (TeamVideoData) videoView;
        // Base binding runs first so the shared title, time, cover and size are set before the
        // team-specific parts.
        super.bindData(itemView);

        //绑定分享按钮，点击后弹出视频标题和地址
        setupShareClick(itemView);


        //绑定视频的战况信息
        leftTeamLayout.removeAllViews();
        // Both columns are cleared first. Without this, a recycled holder would append a second
        // copy of the team rows.
        rightTeamLayout.removeAllViews();
        int index = 0;
        for (Map.Entry<String, List<String>> teamId : itemView.teams.entrySet()) {
            // Entries alternate by position: index 0 goes left, 1 right, 2 left, and so on. The
            // index grows even when addTeamSection skips an entry, so a skipped entry still uses
            // up its column slot.
            if (index % 2 == 0) {
                addTeamSection(teamId.getKey(), teamId.getValue(), leftTeamLayout);
            } else {
                addTeamSection(teamId.getKey(), teamId.getValue(), rightTeamLayout);
            }

            index++;
        }


        infoView.setOnClickListener(new TeamToggleListener(this));

    }

    private void addTeamSection(String position, List<String> time, LinearLayout linearLayout) {
        // An empty heading or a null list adds nothing to the column. An empty list still adds the
        // heading alone.
        if (TextUtils.isEmpty(position) || time == null) {
            return;
        }
        // The heading is bold white text with 8dp of top padding. The setTextSize values go
        // through dip2px.
        TextView textView = new TextView(getContext());
        textView.setText(position);
        textView.setPadding(0, (int) ViewUtils.dip2px(getContext(), 8), 0, 0);
        textView.setTextSize(ViewUtils.dip2px(getContext(), 6));
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        linearLayout.addView(textView);
        for (String str : time) {
            TextView textView1 = new TextView(getContext());
            textView1.setText(str);
            // Each line under a heading is indented by 6dp and spaced 8dp from the line above.
            textView1.setPadding((int) ViewUtils.dip2px(getContext(), 6), (int) ViewUtils.dip2px(getContext(), 8), 0, 0);
            textView1.setTextSize(ViewUtils.dip2px(getContext(), 5));
            textView1.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            linearLayout.addView(textView1);
        }

    }

    private void setupShareClick(TeamVideoData itemView) {
        // The share button's touch area is enlarged by 16dp, so taps just outside it still reach
        // the listener.
        ViewExtKt.expandTouchRegionWithdp(getShareView(), 16f);
        getShareView().setOnClickListener(new VideoInfoClickListener(this, itemView));
    }

}
