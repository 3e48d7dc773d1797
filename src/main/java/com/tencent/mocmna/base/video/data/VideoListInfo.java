/*
 * Paging state for a video list; VideoListActivity reads lastMaxNum, lastOldestTime, zindex and
 * gameId from it to fill the next request.
 */
package com.tencent.mocmna.base.video.data;

import java.util.ArrayList;
import java.util.List;

import unnamed.VideoCardData;

public class VideoListInfo {

    public boolean hasMore = false;

    public int lastMaxNum = 0;

    public String lastOldestTime = "";

    public String zindex = "";

    public String gameId = "";

    public List<VideoCardData> videoList = new ArrayList<>();
}
