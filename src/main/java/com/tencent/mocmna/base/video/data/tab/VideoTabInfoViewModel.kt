/*
 * Keeps process-wide video tab state in a singleton: the current tab and list position, plus
 * red-dot counts keyed by appid and tab index. Tab writes post a copy() of the current
 * VideoTabInfo, or a fresh one when none is set, through postValue, so they may come from any
 * thread. Red-dot writes assign value directly, so they must run on the main thread.
 * saveDefaultTab also persists the appid through ConfigLoader.
 */
package com.tencent.mocmna.base.video.data.tab

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel
import com.tencent.mocmna.base.video.data.constant.MnaVideoTabConstant
import unnamed.ConfigLoader

object VideoTabInfoViewModel : ViewModel() {
    private val mVideoTabInfoReddotListLiveData by lazy {
        MediatorLiveData<HashMap<String, Int>>()
    }
    private val mVideoTabInfoLiveData by lazy {
        MediatorLiveData<VideoTabInfo>()
    }

    val videoTabInfoLiveData:MediatorLiveData<VideoTabInfo>
        get() = mVideoTabInfoLiveData

    val reddotListLiveData:MediatorLiveData<HashMap<String,Int>>
        get() = mVideoTabInfoReddotListLiveData


    /**
     * 设置当前tab与位置
     */
    @Synchronized
    fun setTabInfo(tab:Int, position:Int){
        videoTabInfoLiveData.postValue(
                (videoTabInfoLiveData.value ?: VideoTabInfo()).copy().also {
                    it.tab = tab
                    it.position = position
                }
        )
    }

    /**
     * 更新默认tab id 并保存默认游戏id
     * @param apppid 游戏id
     */
    @Synchronized
    fun saveDefaultTab(apppid: String) {
        if(MnaVideoTabConstant.appidList.contains(apppid).not()) return
        videoTabInfoLiveData.postValue(
                (videoTabInfoLiveData.value ?: VideoTabInfo()).copy().also {
                    it.tab = MnaVideoTabConstant.getTabIndexForAppid(apppid)
                    // Keeps the current position, or uses 1 when no VideoTabInfo has been set yet.
                    it.position = videoTabInfoLiveData.value?.position ?: 1
                }
        )
        ConfigLoader.writeConfig("KEY_DEFAULT_TAB_APPID", apppid)
    }

    /**
     * 更新红点
     * @param appid 游戏id
     * @param tabIndex 标签页index
     * @param count 红点数量，小于0时移除已有红点
     */
    @Synchronized
    fun updateReddot(appid: String, tabIndex: Int, count: Int){
        val k = buildReddotKey(appid, tabIndex)
        // The map is rebuilt from the current one rather than edited in place, so observers
        // receive a different HashMap instance on each update.
        val reddotMap = HashMap<String, Int>().also { map->
            reddotListLiveData.value?.let { map.putAll(it) }
        }
        if(count<0 && reddotMap.containsKey(k)){
            reddotMap.remove(k)
        }else{
            reddotMap[k] = count
        }
        reddotListLiveData.value = reddotMap
    }

    fun getReddotCount(appid: String?, tabIndex: Int?): Int {
        val reddotMap = reddotListLiveData.value ?: return -1
        // Returns -1 when no map has been set or the key is missing; for example, appid "123" with
        // tab 2 looks up "123_2".
        return reddotMap.get(buildReddotKey(appid?:"", tabIndex?:0)) ?: -1
    }

    private fun buildReddotKey(appid: String, tabIndex: Int): String {
        return "${appid}_$tabIndex"
    }
}
