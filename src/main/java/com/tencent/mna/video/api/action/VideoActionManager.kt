/*
 * Collects like and star toggles in memory and sends them in batches from a background task. Each
 * toggle keeps at most one pending action per video and game pair and registers the periodic task
 * the first time. Each run of the task calls doTask, which sends all pending likes in one request
 * and all pending stars in another and marks those entries as sent. On success the callback
 * removes only the entries that are still the same objects that were sent. The @Synchronized
 * methods and the synchronized(VideoActionManager) blocks in the callbacks share one lock, so the
 * maps are never changed by two threads at once.
 */
package com.tencent.mna.video.api.action

import com.tencent.mna.video.api.entity.BaseVideoListBean

import okhttp3.MediaType
import okhttp3.RequestBody

import unnamed.LogHelper2
import unnamed.ScheduledTask
import unnamed.TaskScheduler

object VideoActionManager {
    private var hasInit = false
    private var TAG = "ACTION-> "
    /**
     * Maps the key "videoID_gameID", for example "v1_g1", to the one pending action for that
     * video.
     */
    private var likeInfoList: HashMap<String, VideoInfo> = HashMap()
    private var starInfoList: HashMap<String, VideoInfo> = HashMap()

    // Registers the periodic task that flushes pending like/star actions, once
    private fun startTask() {
        if (!hasInit) {
            hasInit = true
            val task = object : ScheduledTask() {
                override fun getNextEarlyRunTime(): Int {
                    return 0
                }

                override fun getMyInterval(): Int {
                    return 4
                }

                override fun getTaskName(): String {
                    return "LikeAndStartTask"
                }

                // doTask takes the object lock, so a flush can never interleave with a toggle.
                override fun run() {
                    LogHelper2.logDebug("$TAG do task")
                    doTask()
                }
            }
            // Added only once, because hasInit stays true; the task keeps running when the maps
            // are empty, and the flushes then return early.
            TaskScheduler.getInstance().addTask(task)
        }
    }

    /**
     * Both flushes run under one lock hold, but each sends its own request, so likes can succeed
     * while stars fail.
     */
    @Synchronized
    fun doTask() {
        doLike()
        doStar()
    }

    @Synchronized
    fun doLike(videoID: String, gameID: String, action: Boolean) {
        LogHelper2.logDebug("$TAG like videoID: $videoID, gameID: $gameID, action: $action")
        val key = "${videoID}_$gameID"
        // A second toggle with the opposite action cancels the pending one, so like then unlike
        // sends nothing; if the pending one was already sent, the new action replaces it.
        // Repeating the same action keeps the first entry.
        if (likeInfoList.containsKey(key)) {
            LogHelper2.logDebug("$TAG has : $key")
            val videoInfo = likeInfoList[key]
            // Example: a like on v1_g1 is sent (mSent true), then the user unlikes before the
            // reply. A new entry with action false replaces the sent one, so the unlike is sent on
            // the next run.
            if (videoInfo != null && videoInfo.mSent && videoInfo.mAction != action) {
                likeInfoList[key] = VideoInfo().apply { mVideoID = videoID; mGameID = gameID; mAction = action }
            } else if (videoInfo == null || videoInfo.mAction != action) {
                LogHelper2.logDebug("$TAG remove : $key")
                likeInfoList.remove(key)
            }
        } else {
            val videoInfo = VideoInfo()
            videoInfo.mVideoID = videoID
            videoInfo.mGameID = gameID
            videoInfo.mAction = action
            likeInfoList[key] = videoInfo
        }
        startTask()
    }

    private fun doLike() {
        LogHelper2.logDebug("$TAG doLike: ${likeInfoList.size}")
        if (likeInfoList.size < 1) {
            return
        }
        val pList: MutableList<BaseVideoListBean> = mutableListOf()
        val dList: MutableList<BaseVideoListBean> = mutableListOf()
        val keyList = mutableListOf<String>()
        val infoList = mutableListOf<VideoInfo>()
        // Example: v1_g1 with action true and v2_g1 with action false give praiseList [v1],
        // praiseNum 1, delpraiseList [v2] and delpraiseNum 1; entries already sent but still
        // pending are sent again.
        likeInfoList.entries.map {
            if (it.value.mAction) {
                pList.add(BaseVideoListBean(it.value.mVideoID, it.value.mGameID))
            } else {
                dList.add(BaseVideoListBean(it.value.mVideoID, it.value.mGameID))
            }
            // keyList and infoList stay index-aligned, so the callback can pair each key with the
            // exact object that was sent.
            keyList.add(it.key)
            infoList.add(it.value)
            // Marking the entry before the reply makes a later opposite toggle replace it instead
            // of cancelling it, so the undo still reaches the server.
            it.value.mSent = true
        }
        val req = LikeAndShareActionReq().apply {
            praiseList = pList
            praiseNum = pList.size
            delpraiseList = dList
            delpraiseNum = dList.size
        }
        val body = RequestBody.create(MediaType.parse("application/json"), req.toJson())
        // enqueue returns immediately, so the lock is released before the reply arrives.
        VideoActionApi.apiService.doLikeOrShare(body).enqueue(object : VideoActionApi.RetrofitCallback() {
            override fun onSuccess() {
                LogHelper2.logDebug("$TAG doLike: ${likeInfoList.size}")
                // Entries stay pending if the request fails, so they are retried on the next run.
                // An entry replaced after sending stays pending.
                synchronized(VideoActionManager) {
                    keyList.forEachIndexed { i, key ->
                        LogHelper2.logDebug("$TAG : $key")
                        // The identity check keeps replacement entries: in the v1_g1 example the
                        // map now holds the unlike, not the sent like, so it stays pending.
                        if (likeInfoList[key] === infoList[i]) likeInfoList.remove(key)
                    }
                }
                LogHelper2.logDebug("$TAG doLike: ${likeInfoList.size}")
            }

        })


    }

    /**
     * Follows the same cancel and replace rules as the like toggle, but works on starInfoList and
     * is sent through the star and played endpoint.
     */
    @Synchronized
    fun doStar(videoID: String, gameID: String, action: Boolean) {
        LogHelper2.logDebug("$TAG star videoID: $videoID, gameID: $gameID, action: $action")
        val key = "${videoID}_$gameID"
        if (starInfoList.containsKey(key)) {
            LogHelper2.logDebug("$TAG has : $key")
            val videoInfo = starInfoList[key]
            if (videoInfo != null && videoInfo.mSent && videoInfo.mAction != action) {
                starInfoList[key] = VideoInfo().apply { mVideoID = videoID; mGameID = gameID; mAction = action }
            } else if (videoInfo == null || videoInfo.mAction != action) {
                LogHelper2.logDebug("$TAG remove : $key")
                starInfoList.remove(key)
            }
        } else {
            val videoInfo = VideoInfo()
            videoInfo.mVideoID = videoID
            videoInfo.mGameID = gameID
            videoInfo.mAction = action
            starInfoList[key] = videoInfo
        }
        startTask()
    }

    private fun doStar() {
        LogHelper2.logDebug("$TAG doStar: ${starInfoList.size}")
        if (starInfoList.size < 1) {
            return
        }
        val pList: MutableList<BaseVideoListBean> = mutableListOf()
        val dList: MutableList<BaseVideoListBean> = mutableListOf()
        val keyList = mutableListOf<String>()
        val infoList = mutableListOf<VideoInfo>()
        // Action true goes to saveList and false goes to delsaveList, with the counts set from the
        // list sizes.
        starInfoList.entries.map {
            if (it.value.mAction) {
                pList.add(BaseVideoListBean(it.value.mVideoID, it.value.mGameID))
            } else {
                dList.add(BaseVideoListBean(it.value.mVideoID, it.value.mGameID))
            }
            keyList.add(it.key)
            infoList.add(it.value)
            it.value.mSent = true
        }
        val req = PlayedAndStarActionReq().apply {
            delsaveList = dList
            delsaveNum = dList.size
            saveList = pList
            saveNum = pList.size
        }
        val json = req.toJson()
        val body = RequestBody.create(MediaType.parse("application/json"), json)
        VideoActionApi.apiService.doStarOrPlayed(body).enqueue(object : VideoActionApi.RetrofitCallback() {
            override fun onSuccess() {
                LogHelper2.logDebug("$TAG doStar onSuccess: ${starInfoList.size}")
                synchronized(VideoActionManager) {
                    keyList.forEachIndexed { i, key ->
                        LogHelper2.logDebug("$TAG : $key")
                        // Removes an entry only if it is still the sent object, so a star toggle
                        // replaced during the request stays pending.
                        if (starInfoList[key] === infoList[i]) starInfoList.remove(key)
                    }
                }
                LogHelper2.logDebug("$TAG doStar onSuccess: ${starInfoList.size}")
            }

        })
    }

    /**
     * mAction true adds the like or star and false removes it; mSent becomes true once the entry
     * is part of a sent batch.
     */
    private class VideoInfo {
        var mVideoID = ""
        var mGameID = ""
        var mAction = true
        var mSent = false
    }
}
