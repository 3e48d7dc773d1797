/*
 * Shows a list of video cards from a shared view model and plays one card at a time in the single
 * ListPlayer instance. initView sets up the RecyclerView, adapter, active-item scroll helper and
 * refresh layout, shows any cached list, then observes the view model's list and loading LiveData;
 * each new list reaches the adapter through applyListData. startVideo moves the player into a
 * card's container, fills in per-video values and saves the play id. setUserVisibleHint later
 * compares that id with the player's current id to decide whether to resume, clear the card or
 * pause. The host supplies refresh, load-more, the current tab and the view-model key through
 * Callback, which must be set before the view is created.
 */
package com.tencent.mocmna.base.video.fragment

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.ViewModelProviders
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.ajguan.library.LoadModel
import com.kk.taurus.playerbase.player.AVPlayer
import com.kk.taurus.playerbase.entity.DataSource
import com.kk.taurus.playerbase.render.AspectRatio
import com.tencent.mna.MnaBaseFragment
import com.tencent.mna.lib.ui.dialog.LoadingDialog
import com.tencent.mna.lib.ui.recycleview.MyEasyRefreshLayout
import com.tencent.mna.lib.ui.recycleview.RecyclerViewItemActiveHelper
import com.tencent.mna.lib.ui.recycleview.SafeLinearLayoutManager
import com.tencent.mna.report.MnaReportHelper
import com.tencent.mna.unicom.UnicomOrderManager
import com.tencent.mna.video.ListPlayer
import com.tencent.mna.video.api.action.VideoActionManager
import com.tencent.mocmna.base.video.data.VideoListInfo
import com.tencent.mocmna.base.video.data.VideoListInfoViewModel
import com.tencent.mocmna.base.video.data.VideoResources.VideoLayouts
import com.tencent.mocmna.base.video.data.VideoResources.VideoResourceIds
import com.tencent.mocmna.base.video.data.constant.MnaVideoTabConstant
import unnamed.LogHelper2
import com.kk.taurus.playerbase.utils.NetworkUtils
import unnamed.VideoCardData
import unnamed.VideoCardHolder

/**
 * 视频资讯列表
 */
class VideoListFragment : MnaBaseFragment() {
    companion object Factory {
        /**
         * Creates the fragment with an empty argument bundle; no values are passed in.
         */
        @JvmStatic fun newInstance(): VideoListFragment {
            val fragment = VideoListFragment()
            val bundle = Bundle()

            fragment.arguments = bundle
            return fragment
        }
    }
    /**
     * Built on first access from the attached activity, so it must not be touched before attach;
     * the dialog is full-screen and the user can cancel it.
     */
    internal val loadingHelper by lazy {
        val dialog = LoadingDialog(activity)
        dialog.setIsFullScreen(true)
        dialog.setCanCanceled(true)
        dialog
    }

    /**
     * Vertical, full-width container passed to the adapter as its header; getHeadView exposes it
     * so the host can add views into it.
     */
    private val mHeadView by lazy {
        val ll = LinearLayout(context)
        ll.orientation = LinearLayout.VERTICAL
        ll.layoutParams= LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        ll
    }

    /**
     * One shared instance, so the object added when the fragment becomes visible is the same one
     * removed when it is hidden or destroyed.
     */
    private val mOnPlayerEventListener by lazy {
        VideoPlayerEventListener(this)
    }

    /**
     * Built on first use with an empty list. The RecyclerView lookup goes through the fragment's
     * view, and initView is the first caller, after the view exists.
     */
    internal val mAdapter by lazy {
        val adapt = VideoListAdapter(context , mutableListOf())
        adapt.h(LayoutInflater.from(context).inflate(VideoLayouts.fragment_video_list_empty, null, false))
        adapt.a(true, false)
        adapt.a(VideoItemClickListener(adapt, this))
        adapt.c(mHeadView)
        adapt.a(view?.findViewById<RecyclerView>(VideoResourceIds.info_list))
        adapt
    }

    internal val mVideoInfoViewModel by lazy {
        // Scoped to the hosting activity and keyed by the callback's viewModelTag: fragments with
        // the same tag share list data, and fragments with different tags get separate models. Set
        // the callback before first access.
        ViewModelProviders.of(context as FragmentActivity).get(callback?.viewModelTag?:"",VideoListInfoViewModel::class.java)
    }

    /**
     * List index of the card last started by startVideo.
     */
    internal var position = 0
    /**
     * Player id captured right after play; 0 after reset2, so a stale id cannot match.
     */
    private var playId: Long = 0
    /**
     * Player state recorded when the fragment was last hidden; the visible branch reads it.
     */
    private var lastState: Int = 0
    /**
     * Card that currently holds, or last held, the player view; stopVideo and setUserVisibleHint
     * restore it.
     */
    internal var itemHolder: VideoCardHolder? = null


    /**
     * Made anew in initView for each fragment view, so it always watches the current list.
     */
    internal lateinit var recyclerViewItemActiveHelper: RecyclerViewItemActiveHelper


    fun getHeadView() = mHeadView

    interface Callback {
        fun onRefresh()
        fun loadMore()
        val currentTab : Int
        val viewModelTag: String
    }
    /**
     * Read for the view-model key and current tab, and to call refresh and load-more; every use is
     * null-safe.
     */
    internal var callback : Callback? = null
    fun setCallback(l: Callback) {
        callback = l
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(VideoLayouts.fragment_video_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }




    /**
     * Read only in initView, so changing it after the view is created affects only the next view.
     */
    private var autoLoadMore = true
    fun setAutoLoadMore(b: Boolean){
        autoLoadMore = b
    }

    /**
     * 播放
     */
    internal fun startVideo(holder: VideoCardHolder, videoData: VideoCardData , position: Int) {
        LogHelper2.logDebug("VideoListFragment startVideo:$position")
        LogHelper2.logDebug("VideoListFragment startVideo:$videoData")
        LogHelper2.logDebug("VideoListFragment startVideo:$holder")
        // The previous video is paused before the player is moved, so two cards never play
        // together.
        ListPlayer.get().pause()
        this.itemHolder = holder
        this.position = position
        // Activity and container are attached before any values are set or play is called.
        ListPlayer.get().setReceiverConfigState(activity)
        ListPlayer.get().attachActivity(activity)
        ListPlayer.get().attachContainer(holder.layoutContainer)
        ListPlayer.get().receiverGroup.a().a("page_id", videoData.author)
        ListPlayer.get().receiverGroup.a().a("position_list", position)
        ListPlayer.get().receiverGroup.a().a("video_orientation", videoData.orientation)
        ListPlayer.get().receiverGroup.a().a("show_pause", true)

        // True only when MnaVideoTabConstant counts the current tab as special; a null callback
        // passes null to that check.
        ListPlayer.get().receiverGroup.a().a("KEY_SHOW_MORE_AFTER_COMPLETE" , MnaVideoTabConstant.isSpecialTab(
            callback?.currentTab))

        val unicomOrderManager = UnicomOrderManager.getInstance()
        // This value is written only for free-flow or king-card users; other users leave the key
        // untouched.
        if (unicomOrderManager.isUnicomFreeFlowOrdered || unicomOrderManager.isKingCardUser){
            ListPlayer.get().receiverGroup.a().a("KEY_SHOW_PLAY_WITH_MOBILE" , true)
        }

        ListPlayer.get().receiverGroup.a().a("KEY_GAME_ID", videoData.channelId.toString())
        ListPlayer.get().receiverGroup.a().a("KEY_VIDEO_ID", videoData.videoId.toString())
        // Thumb URL and share text are written only when non-null.
        videoData.thumbUrl?.let {
            ListPlayer.get().receiverGroup.a().a("KEY_HERO_ID", it)
        }
        videoData.shareText?.let {
            ListPlayer.get().receiverGroup.a().a("KEY_KOL_ID", it)

        }
        ListPlayer.get().receiverGroup.a().a("KEY_HERO_NAME", videoData.authorName)
        ListPlayer.get().receiverGroup.a().a("KEY_KOL_NAME", videoData.extraText)

        ListPlayer.get().receiverGroup.a().a(
            "KEY_REPORT_INFO",
            MnaVideoTabConstant.isNotLiveTab(callback?.currentTab)
        )

        // Play/pause and duration are hidden while the player covers the card; stopVideo shows
        // play/pause again but not the duration.
        holder.getView(VideoResourceIds.video_play_pause)?.visibility = View.GONE
        holder.getView(VideoResourceIds.video_duration)?.visibility = View.GONE
        // Seeking to 0 before play makes every start begin from the beginning.
        ListPlayer.get().seekTo(0)
        // Teach mode plays teachUrl; otherwise videoUrl is used, and either may be null.
        val source = if (videoData.isTeachMode) {
            videoData.teachUrl
        } else {
            videoData.videoUrl
        }
        ListPlayer.get().play(DataSource().apply {
            // free-flow users on mobile data are routed through the free video host
            c(if (UnicomOrderManager.getInstance().isUnicomFreeFlowOrdered && NetworkUtils.getNetworkType(context) > 1)
                source?.replaceFirst("^(http:\\/\\/|https:\\/\\/)".toPattern().toRegex(),"http://media.example/") else source)
            d(videoData.title)
        }.also {
            LogHelper2.logDebug(it.toString())
        })
        // Orientation 1 fills the height; any other value, including 0, fills the width.
        ListPlayer.get().setAspectRatio(
            if (videoData.orientation == 1) AspectRatio.AspectRatio_FILL_HEIGHT else AspectRatio.AspectRatio_FILL_WIDTH
        )
        // Saved after play, so it is the id of this start and not the previous one.
        playId = ListPlayer.get().getPlayId()

    }

    /**
     * 停止
     */
    internal fun stopVideo() {
        // Stops the shared player and restores only the last card. itemHolder is kept, so
        // setUserVisibleHint can still touch that card later.
        ListPlayer.get().stop()
        itemHolder?.let {
            it.getView(VideoResourceIds.video_play_pause)?.visibility = View.VISIBLE
            it.layoutContainer.removeAllViews()
            it.layoutContainer.setBackgroundColor(Color.parseColor("#00000000"))
        }
    }


    /**
     * 初始化
     */
    private fun initView() {
        // Each new fragment view gets a fresh layout manager and active-item helper; the helper
        // also listens to scrolling so it can track the active card.
        val llm = SafeLinearLayoutManager(context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        val rv = requireView().findViewById<RecyclerView>(VideoResourceIds.info_list).apply {
            recyclerViewItemActiveHelper = RecyclerViewItemActiveHelper(this, VideoActiveCallback(this@VideoListFragment))
            layoutManager = llm
            setHasFixedSize(true)
            addOnScrollListener(recyclerViewItemActiveHelper)
        }.apply {
            // The adapter is set after the layout manager and scroll listener are in place.
            adapter = mAdapter
        }
        rv.isFocusableInTouchMode = false
        // A list the shared view model already holds is shown at once, before the observers are
        // attached.
        mVideoInfoViewModel.videoListLiveData.value?.let {
            applyListData(it)
        }
        LogHelper2.logDebug("videoListFragment:VideoListFragment$mVideoInfoViewModel")
        // Both observers follow the fragment's lifecycle, not the view's.
        mVideoInfoViewModel.videoListLiveData.observe(LifecycleOwner(this::getLifecycle), VideoDataObserver(this))
        mVideoInfoViewModel.loadingLiveData.observe(LifecycleOwner(this::getLifecycle), LoadingObserver(this))
        // With autoLoadMore on, creating a view asks the host for more data straight away.
        if (autoLoadMore){
            callback?.loadMore()
        }


        requireView().findViewById<MyEasyRefreshLayout>(VideoResourceIds.refreshLayout).addEasyEvent(VideoRefreshListener(this))
    }


    /**
     * Returns the fragment to an empty state: stops and resets the player, zeroes the tracking
     * fields, empties the view model's list, drops recycled card views and turns load-more back
     * on.
     */
    fun reset2() {
        stopVideo()
        ListPlayer.get().reset()
        position = 0
        playId = 0
        lastState = 0
        itemHolder = null
        mVideoInfoViewModel.resetVideoList()
        view?.findViewById<RecyclerView>(VideoResourceIds.info_list)?.recycledViewPool?.clear()
        view?.findViewById<MyEasyRefreshLayout>(VideoResourceIds.refreshLayout)?.setLoadMoreModel(LoadModel.COMMON_MODEL)
    }

    internal fun applyListData(videoListInfo: VideoListInfo) {
        // The adapter update is posted to the RecyclerView, so it runs on a later main-thread
        // pass; the refresh-layout changes below happen first.
        mAdapter.also {
            requireView().findViewById<RecyclerView>(VideoResourceIds.info_list).post(UpdateListRunnable(it, this, videoListInfo))
        }
        // An empty list stops playback, because the card holding the player is going away.
        if (videoListInfo.videoList.isEmpty()) {
            stopVideo()
        }
        requireView().findViewById<MyEasyRefreshLayout>(VideoResourceIds.refreshLayout).apply {
            // Ends any running load-more indicator before the mode is chosen: NONE when hasMore is
            // false, COMMON_MODEL otherwise. The adapter gets the same flag.
            closeLoadView()
            if (!videoListInfo.hasMore) {
                setLoadMoreModel(LoadModel.NONE)
            } else {
                setLoadMoreModel(LoadModel.COMMON_MODEL)
            }
            mAdapter.e(videoListInfo.hasMore)
        }
    }


    /**
     * 回调是否用户显示状态
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        LogHelper2.logDebug("videoListFragment:setUserVisibleHint ${callback?.viewModelTag} $isVisibleToUser $playId ${ListPlayer.get().getPlayId()}")
        if (isVisibleToUser) {
            // The listener is attached on every show, and removed on hide and in onDestroy.
            ListPlayer.get().addOnPlayerEventListener(mOnPlayerEventListener)
            // Resume only if the player still holds this fragment's play id and is in a playback
            // state; the paused state is excluded here and falls through to the reset path below.
            if (playId == ListPlayer.get().getPlayId() && (ListPlayer.get().isInPlaybackState)) {
                if (AVPlayer.STATE_PAUSED != ListPlayer.get().getState()) {
                    ListPlayer.get().resume()
                    itemHolder?.let {
                        it.getView(VideoResourceIds.video_play_pause)?.visibility = View.VISIBLE
                        it.layoutContainer.setBackgroundColor(Color.parseColor("#00000000"))
                    }
                    return
                }
            }
            // The card's player view is cleared unless the fragment was hidden with playback
            // complete and the same play id is still loaded, so a stale surface is not left on a
            // recycled card.
            if (AVPlayer.STATE_PLAYBACK_COMPLETE != lastState || playId != ListPlayer.get().getPlayId()) {
                itemHolder?.let {
                    it.getView(VideoResourceIds.video_play_pause)?.visibility = View.VISIBLE
                    it.layoutContainer.setBackgroundColor(Color.parseColor("#00000000"))
                    it.layoutContainer.removeAllViews()
                }
            }
            // The visibility hint can arrive before the view exists; returning here keeps
            // requireView from failing below.
            if (view == null) return
            if(MnaVideoTabConstant.isAutoPlayTab(callback?.currentTab)){
                // Auto-play tabs wait 500 ms, then run ScrollIdleRunnable to pick a card.
                requireView().findViewById<RecyclerView>(VideoResourceIds.info_list)
                    .postDelayed(ScrollIdleRunnable(this),500)

            }
            // Reported on every show that gets past the resume return, with a tab prefix built
            // from the video id and tab (0 if no callback) plus "result".
            MnaReportHelper.reportVideoClick(MnaVideoTabConstant.buildTabPrefix(mVideoInfoViewModel.videoId , callback?.currentTab?:0) + "result",
                mVideoInfoViewModel.videoId, "" , "", "0", "")
        } else {
            // Player events stop reaching this fragment while it is hidden.
            ListPlayer.get().removePlayerEventListener(mOnPlayerEventListener)
            // lastState records what the player was in when hidden; playback complete is kept instead
            // of pausing, and the visible branch relies on that value.
            if (AVPlayer.STATE_PLAYBACK_COMPLETE != lastState || AVPlayer.STATE_PLAYBACK_COMPLETE != ListPlayer.get().getState()) {
                // Example: hidden while playing, the player is paused and lastState gets the
                // paused state. On return with the same play id, the paused state skips the
                // resume, lastState is not complete, so the card is cleared.
                if (AVPlayer.STATE_PLAYBACK_COMPLETE != ListPlayer.get().getState()) {
                    ListPlayer.get().pause()
                    lastState = ListPlayer.get().getState()
                    itemHolder?.let {
                        it.getView(VideoResourceIds.video_play_pause)?.visibility = View.VISIBLE
                        it.layoutContainer.setBackgroundColor(Color.parseColor("#00000000"))
                    }
                } else {
                    lastState = AVPlayer.STATE_PLAYBACK_COMPLETE
                }

            } else {
                lastState = AVPlayer.STATE_PLAYBACK_COMPLETE

            }

            // Runs on every hide, whatever the player state.
            VideoActionManager.doTask()
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Removed here too, so the shared player keeps no reference to this fragment's listener
        // after destroy.
        ListPlayer.get().removePlayerEventListener(mOnPlayerEventListener)
        super.onDestroy()
    }


}
