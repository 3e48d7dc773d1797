/*
 * Sends single video actions to the video server and restyles the follow button. Each network
 * helper fills a request object, serializes it with toJson, wraps it in a JSON RequestBody and
 * enqueues it on apiService, so it returns at once and the result arrives later through the
 * caller's RetrofitCallback. The share, played and delete helpers send a list holding one video,
 * with its count field set to the list size, which is 1. VideoActionManager uses the same
 * apiService for its batched like and star requests.
 */
package com.tencent.mna.video.api.action

import android.os.Build
import android.support.v4.content.ContextCompat
import android.widget.TextView

import com.tencent.cmocmna.R
import com.tencent.mna.api.bean.MnaNetworkCallback
import com.tencent.mna.video.api.VideoNetWorkApi
import com.tencent.mna.video.api.entity.BaseVideoListBean
import com.tencent.mocmna.framework.login.MnaLogin

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

import unnamed.LogHelper2

object VideoActionApi {

    /**
     * Created from VideoNetWorkApi's Retrofit the first time this object is used, then shared by
     * every helper here and by VideoActionManager.
     */
    var apiService: ApiService = VideoNetWorkApi.getRetrofitInstance().create(ApiService::class.java)

    interface ApiService {

        //关注action follow undo
        @POST("follow")
        fun doFollowAction(@Body body: RequestBody): Call<VideoActionRsp>

        //点赞分享action
        @POST("gamerVideo/savePraiseTrans")
        fun doLikeOrShare(@Body body: RequestBody): Call<VideoActionRsp>

        //播放收藏action
        @POST("gamerVideo/saveVideoInfo")
        fun doStarOrPlayed(@Body body: RequestBody): Call<VideoActionRsp>

        @POST("gamerVideo/changeHappyVideoStatus")
        fun changeHappyVideoStatus(@Body body: RequestBody): Call<VideoActionRsp>

        //删除我的视频
        @POST("gamerLive/delSelfVideoListInfo")
        fun deleteMyVideo(@Body body: RequestBody): Call<VideoActionRsp>
    }

    /**
     * A true subOrUnsub sends action "follow" and false sends "undo"; the target openID goes in
     * uid and praiseNums is passed through unchanged.
     */
    fun doFollowAction(targetOpenID: String, praiseNums: Int, subOrUnsub: Boolean, response: RetrofitCallback) {
        val req = FollowInfoReq().apply {
            uid = targetOpenID
            praises = praiseNums
            action = if (subOrUnsub) "follow" else "undo"

        }
        val body = RequestBody.create(MediaType.parse("application/json"), req.toJson())
        apiService.doFollowAction(body).enqueue(response)
    }


    /**
     * Only changes the view and makes no request; the text, text style and background all follow
     * isSub so the three stay consistent.
     */
    fun updateSub(subscribe: TextView, isSub: Boolean) {
        subscribe.text = if (isSub) "已关注" else "+ 关注"
        val id = if (isSub) R.style.TextStyleForSub else R.style.TextStyleForUnSub
        // The single-argument setTextAppearance exists only from API 23 (M), so older devices need
        // the Context overload.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            subscribe.setTextAppearance(subscribe.context, id)
        } else {
            subscribe.setTextAppearance(id)
        }
        subscribe.background = ContextCompat.getDrawable(subscribe.context,
            if (isSub) R.drawable.user_subscribe_bg_sub else R.drawable.user_subscribe_bg_unsub
        )
    }

    /**
     * Uses the same endpoint as batched likes but fills transList and transNum instead of the
     * praise fields.
     */
    fun share(videoID: String, gameID: String, response: RetrofitCallback) {
        val list: MutableList<BaseVideoListBean> = mutableListOf()
        list.add(BaseVideoListBean(videoID, gameID))
        val req = LikeAndShareActionReq().apply {
            transList = list
            transNum = list.size
        }
        val body = RequestBody.create(MediaType.parse("application/json"), req.toJson())
        apiService.doLikeOrShare(body).enqueue(response)
    }

    fun played(videoID: String, gameID: String, response: RetrofitCallback) {
        val list: MutableList<BaseVideoListBean> = mutableListOf()
        list.add(BaseVideoListBean(videoID, gameID))
        // When the user is not logged in nothing is sent and response is never called, so callers
        // must not wait on it.
        if (MnaLogin.isLoggedIn()) {
            val req = PlayedAndStarActionReq().apply {
                seenNum = list.size
                seenList = list
            }
            val body = RequestBody.create(MediaType.parse("application/json"), req.toJson())
            apiService.doStarOrPlayed(body).enqueue(response)
        } else {
            LogHelper2.logDebug("user is not login")
        }
    }

    /**
     * Subclasses implement only the no-argument onSuccess; the typed override logs the response
     * first and then forwards to it.
     */
    abstract class RetrofitCallback : MnaNetworkCallback<VideoActionRsp>() {
        override fun onSuccess(videoActionRsp: VideoActionRsp) {
            LogHelper2.logDebug("${MnaLogin.tag} VideoActionRsp ->$videoActionRsp")
            onSuccess()
        }


        abstract fun onSuccess()

    }

    /**
     * Asks the server to delete one video of the current user, sent as a one-item list with
     * delSelfVideoNum 1.
     */
    fun deleteMyVideo(videoID: String, gameID: String, response: RetrofitCallback) {
        val list: MutableList<BaseVideoListBean> = mutableListOf()
        list.add(BaseVideoListBean(videoID, gameID))
        val req = DeleteActionReq().apply {
            delSelfVideoNum = list.size
            delSelfVideoList = list
        }
        val body = RequestBody.create(MediaType.parse("application/json"), req.toJson())
        apiService.deleteMyVideo(body).enqueue(response)
    }

}
