/*
 * Receives the Retrofit result of an info list request and turns it into a flat list that the view
 * model's observers can show. Every outcome first sets the loading flag to false. A network
 * failure, an unsuccessful HTTP response or a null body, and a nonzero errCode or null infoList
 * each only show a toast. On success, items are grouped by tab and each group becomes a NameData
 * header followed by one VideoSectionData per item. The finished list goes out through postValue.
 */
package com.tencent.mocmna.base.video.data

import android.text.TextUtils
import com.tencent.mna.lib.ui.utils.ToastUtil
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.login.MnaLogin
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.LogHelper2
import unnamed.InfoListResponse
import unnamed.NameData
import unnamed.VideoSectionData
import com.tencent.mocmna.base.video.data.constant.MnaVideoTabConstant

/**
 * listType is copied into each section's sectionType, and viewModel supplies the videoId used for
 * sourceTag and reportId.
 */
class RecommendListCallback internal constructor(private val viewModel: VideoSelectInfoViewModel, private val listType: Int) :
    Callback<InfoListResponse> {
    override fun onFailure(call: Call<InfoListResponse>, t: Throwable) {
        viewModel.loadingLiveData.value = false
        ToastUtil.showLong(MnaContext.getApplicationContext(), "请求异常，请重试")
    }

    override fun onResponse(call: Call<InfoListResponse>, rsp: Response<InfoListResponse>) {
        viewModel.loadingLiveData.value = false
        // A successful status with a null body also lands in the else branch and toasts the HTTP
        // code.
        if (rsp.isSuccessful && rsp.body() != null) {
            val userInfoResponse = rsp.body()
            if (userInfoResponse != null) {
                LogHelper2.logDebug(MnaLogin.tag + " userInfoResponse ->" + userInfoResponse)
                // An errCode of 0 with a null infoList is treated as an error too, so the toast
                // then shows code 0.
                if (userInfoResponse.errCode == 0 && userInfoResponse.infoList != null) {
                    userInfoResponse.infoList
                        .groupBy {
                            it.tab
                        }
                        .flatMap {
                            // An empty or null tab key becomes the 热门 header, so untabbed items
                            // still get a header before them.
                            listOf(NameData(if (TextUtils.isEmpty(it.key)) "热门" else it.key)) + it.value.map {
                                VideoSectionData().apply {
                                    sourceTag = MnaVideoTabConstant.getAppidPrefix(viewModel.videoId)
                                    sectionName = it.name
                                    targetId = it.id
                                    sectionIconUrl = it.photoUrl
                                    reportId = viewModel.videoId
                                    sectionType = listType
                                }
                            }
                        }.let {
                            viewModel.videoSelectInfoLiveData.postValue(it);

                        }
                } else {
                    ToastUtil.showLong(
                        MnaContext.getApplicationContext(),
                        "请求错误（${userInfoResponse.errCode})，请重试"
                    )
                }
            }
        } else {
            ToastUtil.showLong(
                MnaContext.getApplicationContext(),
                "请求失败（${rsp.code()})，请重试"
            )
        }
    }
}
