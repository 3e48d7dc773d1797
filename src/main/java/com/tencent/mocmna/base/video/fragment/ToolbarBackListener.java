/*
 * Click listener for the video list toolbar's navigation icon; every click finishes the owning
 * VideoListActivity, which closes the screen.
 */
package com.tencent.mocmna.base.video.fragment;

import android.view.View;

class ToolbarBackListener implements View.OnClickListener {
    final VideoListActivity activity;

    ToolbarBackListener(VideoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
