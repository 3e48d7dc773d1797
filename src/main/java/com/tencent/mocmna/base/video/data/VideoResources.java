/*
 * Copies resource ids from the app's R into constant fields grouped by kind: view ids, fragment
 * layouts and the activity layout. Callers read these fields instead of R, and because each field
 * equals its R value, both names refer to the same resource.
 */
package com.tencent.mocmna.base.video.data;

import com.tencent.cmocmna.R;

/**
 * The resources of the video list screens under the names the video classes use; the ids are the
 * card R's ids, so a click that a card holder registers matches them.
 */
public final class VideoResources {
    /**
     * View ids for the list, the refresh layout, the player controls, the toolbar and the content
     * area.
     */
    public static final class VideoResourceIds {
        public static final int info_list = R.id.info_list;
        public static final int refreshLayout = R.id.refreshLayout;
        public static final int video_play_pause = R.id.video_play_pause;
        public static final int video_duration = R.id.video_duration;
        public static final int video_teach_change = R.id.video_teach_change;
        public static final int routerinfo_toolbar = R.id.routerinfo_toolbar;
        public static final int video_list_content = R.id.video_list_content;
    }

    /**
     * Fragment layouts: the list and its empty state.
     */
    public static final class VideoLayouts {
        public static final int fragment_video_list = R.layout.fragment_video_list;
        public static final int fragment_video_list_empty = R.layout.fragment_video_list_empty;
    }

    /**
     * The layout of the list activity.
     */
    public static final class VideoResourceLayouts {
        public static final int activity_video_list = R.layout.activity_video_list;
    }
}
