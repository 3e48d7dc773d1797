/*
 * Draws the head section into the list fragment's head view each time a GamerHeadInfo arrives,
 * inflating it the first time and rebinding it after that.
 */
package com.tencent.mocmna.base.video.fragment;

import android.arch.lifecycle.Observer;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.cmocmna.R;
import com.tencent.mocmna.base.video.data.GamerHeadInfo;

import unnamed.GlideImageKt;

/** Shows the hero's or streamer's head info (HeroOrKolViewModel) at the top of the video list. */
class GamerHeadObserver implements Observer<GamerHeadInfo> {
    private final VideoListFragment listFragment;

    GamerHeadObserver(VideoListFragment listFragment) {
        this.listFragment = listFragment;
    }

    @Override
    public void onChanged(GamerHeadInfo info) {
        // A null value leaves the head that was shown before.
        if (info == null) {
            return;
        }
        LinearLayout headView = listFragment.getHeadView();
        // Inflated only once: later values find the child already there and just rebind it, so
        // repeated updates do not stack extra heads.
        if (headView.getChildCount() == 0) {
            LayoutInflater.from(headView.getContext()).inflate(R.layout.video_list_head, headView, true);
        }
        // Takes the first child to be the inflated head, so the head view must hold nothing else.
        View head = headView.getChildAt(0);
        // The same default icon is passed for both image fallbacks.
        GlideImageKt.loadCircleCropImage((ImageView) head.findViewById(R.id.video_head_icon), info.headUrl,
                R.mipmap.default_head_icon, R.mipmap.default_head_icon);
        ((TextView) head.findViewById(R.id.video_head_name)).setText(info.nickName + (info.isFollow ? "（已关注）" : ""));
        ((TextView) head.findViewById(R.id.video_head_info)).setText(
                "获赞 " + info.gamerPraises + " · 粉丝 " + info.followerNum + " · 视频 " + info.videoNum);
    }
}
