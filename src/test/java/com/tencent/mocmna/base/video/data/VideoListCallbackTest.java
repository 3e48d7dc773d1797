/*
 * Drives VideoListCallback.handleVideoList directly with hand-made pages, without any network
 * request, and reads the VideoListInfo it leaves in the view model after each page. Three pages in
 * turn show three rules: rows without a url are dropped, later pages are appended after earlier
 * ones, and an empty page ends paging while keeping the last cursor.
 */
package com.tencent.mocmna.base.video.data;

import com.tencent.cmocmna.MemberServers;
import com.tencent.mna.video.api.entity.BaseVideoListRsp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The paging rules of a list page (VideoListInfoViewModel.VideoListCallback) that the video screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class VideoListCallbackTest {

    /**
     * Fills the fields the asserts depend on: id, num and time for the cursor, and url for whether
     * the row is shown; the title repeats the id.
     */
    private static BaseVideoListRsp.VideoListBean video(String id, int num, String time, String url) {
        BaseVideoListRsp.VideoListBean bean = new BaseVideoListRsp.VideoListBean();
        bean.videoID = id;
        bean.gameID = "1104466820";
        bean.num = num;
        bean.time = time;
        bean.videoUrl = url;
        bean.title = id;
        return bean;
    }

    private static BaseVideoListRsp page(BaseVideoListRsp.VideoListBean... videos) {
        BaseVideoListRsp rsp = new BaseVideoListRsp();
        // Copied into an ArrayList so that the page's list is resizable, unlike the fixed-size
        // view that Arrays.asList returns.
        rsp.videoList = new ArrayList<>(Arrays.asList(videos));
        return rsp;
    }

    @Test
    public void pagesAppendTheirPlayableVideosAndAnEmptyPageEndsPagingAtTheSameCursor() throws Exception {
        MemberServers.start(RuntimeEnvironment.getApplication());
        VideoListInfoViewModel viewModel = new VideoListInfoViewModel();
        viewModel.setVideoId("1104466820");
        VideoListInfoViewModel.VideoListCallback callback = new VideoListInfoViewModel.VideoListCallback(1, viewModel);

        // A video without a url is not shown, but the cursor is the page's last video all the same.
        callback.handleVideoList(page(video("v3", 3, "2026-12-03 20:00:00", "http://v/3.mp4"),
                video("v2", 2, "2026-12-02 20:00:00", "")));
        VideoListInfo first = viewModel.getVideoListLiveData().getValue();
        assertEquals(1, first.videoList.size());
        // The cursor comes from v2, the page's last video, even though v2 itself was dropped: its
        // num 2 and its time.
        assertEquals(2, first.lastMaxNum);
        assertEquals("2026-12-02 20:00:00", first.lastOldestTime);
        assertTrue(first.hasMore);

        callback.handleVideoList(page(video("v1", 1, "2026-12-01 20:00:00", "http://v/1.mp4")));
        VideoListInfo second = viewModel.getVideoListLiveData().getValue();
        assertEquals("v3", second.videoList.get(0).videoId);
        assertEquals("v1", second.videoList.get(1).videoId);

        // An empty page: hasMore turns false, while the list and the cursor stay as the previous
        // page left them, at v1's num 1 and time.
        callback.handleVideoList(page());
        VideoListInfo end = viewModel.getVideoListLiveData().getValue();
        assertFalse(end.hasMore);
        assertEquals(2, end.videoList.size());
        assertEquals(1, end.lastMaxNum);
        assertEquals("2026-12-01 20:00:00", end.lastOldestTime);
        assertFalse(viewModel.getLoadingLiveData().getValue());
    }
}
