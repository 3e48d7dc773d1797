/*
 * Builds a card object from one VideoListBean, picking the card class from viewType.
 * fillCommonFields copies the fields all cards share, and fillExtendedFields adds counts and flags
 * for VideoInfoData cards. setCategory stamps the remark, and per-type overrides then run after
 * filling, so they win over bean values. formatTimeLabel supplies the viewType-specific time
 * label.
 */
package com.tencent.mocmna.base.video.data

import android.text.TextUtils
import com.google.gson.JsonParser
import com.tencent.mna.ext.Config
import com.tencent.mna.lib.utils.ConvertUtils
import com.tencent.mna.lib.utils.DateUtil
import com.tencent.mna.video.api.entity.BaseVideoListRsp.VideoListBean
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.base.video.data.constant.VideoCategoryConstant.VideoTagConstants
import com.tencent.mocmna.base.video.data.constant.MnaVideoTabConstant
import unnamed.HappyVideoData
import unnamed.TeamVideoData
import unnamed.VideoInfoKCard
import unnamed.VideoJCard
import unnamed.VideoTCard
import unnamed.VideoStarData
import unnamed.VideoInfoData
import unnamed.VideoCardData

/**
 * Types 5/6, 12/13 and 16 and the fallback branch get extended fields plus a category. Types 14
 * and 15 get only the common fields and their own extras.
 */
fun VideoListBean.getVideoData(appid: String, viewType: Int): VideoCardData {
    val data: VideoCardData;
    when (viewType) {
        5,
        6 -> {
            val kCardData = VideoInfoKCard();
            data = kCardData;
            kCardData.fillExtendedFields(this, appid, viewType);
            setCategory(kCardData, viewType);
        }
        12,
        13 -> {
            val tCardData = VideoTCard();
            data = tCardData;
            tCardData.fillExtendedFields(this, appid, viewType);
            setCategory(tCardData, viewType);
        }
        15 -> {
            val happyCardData = HappyVideoData();
            data = happyCardData;
            happyCardData.fillCommonFields(this, appid, viewType);
            // The happy card gets no like, comment or share counts and no remark, because it only
            // uses fillCommonFields.
            happyCardData.happyStatus = this.isValid;
        }
        14 -> {
            val teamCardData = TeamVideoData()
            data = teamCardData
            data.fillCommonFields(this, appid, viewType);
            // With no battleInfo, the team card is returned with common fields and whatever teams
            // it started with.
            this.battleInfo ?: return data;
            // battleInfo must be a JSON array of objects, each with a string "team" and a string
            // array "info". For example, [{"team":"A","info":["x","y"]}] maps A to ["x","y"].
            // Other shapes throw from the Gson accessors and are not caught here.
            var jsonArray = JsonParser().parse(this.battleInfo).asJsonArray;
            jsonArray.forEach {
                var list = ArrayList<String>()
                it.asJsonObject["info"].asJsonArray.forEach {
                    list.add(it.asString)
                }
                teamCardData.teams.put(it.asJsonObject["team"].asString, list);
            }
        }
        16 -> {
            val jCardData = VideoJCard();
            data = jCardData;
            jCardData.fillExtendedFields(this, appid, viewType);
            setCategory(jCardData, viewType);
        }
        else -> {
            val infoData = VideoStarData();
            data = infoData;
            infoData.fillExtendedFields(this, appid, viewType);
            setCategory(infoData, viewType);
            // These overrides replace values fillExtendedFields just set; for example, viewType 2
            // forces stared to true whatever bean.isStar says.
            when (viewType) {
                2 -> infoData.stared = true;
                9 -> infoData.apply {
                    extraText = ""
                    likeable = false
                    starable = false
                    equipmentAttributes = ""
                    visible = false
                }
                10 -> infoData.apply {
                    extraText = ""
                    authorName = ""
                }
                8 -> infoData.hidden = true;
                4 -> infoData.apply {
                    extraText = ""
                    likeable = false
                    starable = false
                    deletable = true
                }
                11 -> infoData.isPinned = true;
            }
        }
    }
    return data;
}

private fun setCategory(data: VideoInfoData, viewType: Int) {
    // Only viewType 4 appends "myvideo" to the category, and every other type gets the bare
    // category.
    data.remark = VideoTagConstants.category + when (viewType) {
        4 -> "myvideo"
        else -> ""
    }
}

private fun VideoCardData.fillCommonFields(bean: VideoListBean, appid: String,
    viewType: Int) {
    if (MnaContext.isDebug()) {
        debugInfo = bean.toString();
    }
    // Negative num values are clamped to 0, as are the counts in fillExtendedFields.
    this.duration = if (bean.num > 0) bean.num else 0;
    this.viewCount = viewType;
    this.title = bean.title .orEmpty();
    // The config value carries a two-character prefix that substring(2) strips. The default
    // "0_..." gives way to a non-empty bean.shareDesc, while an empty one shows the text after
    // "0_". A config value shorter than two characters would make substring throw.
    var shareDesc = Config.readConfig("shareDesc", "0_生成我的精彩时刻，学习大神操作，请打开飞鱼助手");
    // a configured text with the "1_" prefix is used even when the video has its own share text
    if (!shareDesc.startsWith("1_") && !TextUtils.isEmpty(bean.shareDesc)) {
        this.description = bean.shareDesc
    } else {
        this.description = shareDesc.substring(2);
    }

    this.orientation = if (bean.screenSize == 1) 1 else 0;

    this.channelId = bean.gameID.orEmpty();
    this.videoId = bean.videoID.orEmpty();
    // The label is non-empty only for viewTypes 2, 3, 4 and 12; see formatTimeLabel.
    this.timeLabel = formatTimeLabel(viewType, bean.time)

    this.shareText = bean.gamerID.orEmpty()
    this.extraText = bean.gamerName.orEmpty()
    this.tagText = bean.gamerHeadURL.orEmpty()
    this.rank = bean.gamerPraises
    this.isPinned = bean.isFollow > 0

    this.thumbUrl = bean.heroID.orEmpty()
    this.authorName = bean.heroName.orEmpty()
    this.coverImageUrl = bean.photoUrl.orEmpty()
    this.videoUrl = bean.videoUrl.orEmpty()
    // An unparsable or non-positive totalTime falls back to 0, and subtitleText then keeps its
    // prior value.
    val totalTime = ConvertUtils.parseLong(bean.totalTime, 0);
    if (totalTime > 0) {
        this.subtitleText = DateUtil.getDateMMAndSS(totalTime);
    }
    this.author = MnaVideoTabConstant.buildTabPrefix(appid, viewType)
}

private fun VideoInfoData.fillExtendedFields(bean: VideoListBean, appid: String, viewType: Int) {
    fillCommonFields(bean, appid, viewType);

    likeNum = if (bean.praiseCount > 0) bean.praiseCount else 0;
    commentNum = if (bean.commentCount > 0) bean.commentCount else 0;
    shareNum = if (bean.transCount > 0) bean.transCount else 0;

    // liked needs both the user flag and a positive praise count, so a flag with zero praises
    // reads as not liked.
    liked = bean.isPraise > 0 && bean.praiseCount > 0;
    stared = bean.isStar > 0;

    equipmentAttributes = bean.equipmentAttributes.orEmpty();
    normalTitle = bean.teachTitle.orEmpty();
    teachUrl = bean.teachVideoUrl.orEmpty();
    isTeachMode = bean.isShowTeachVideo > 0;
}

/**
 * A null type is treated as 0 and gives "". For type 3 and time t, the result is "最后观看：t". Type 12
 * parses time with the pattern yyyy-MM-dd HH:mm:ss and puts DateUtil's comparison text before 更新.
 */
private fun formatTimeLabel(type: Int?, time: String): String {
    return when (type ?: 0) {
        2 -> "收藏时间：$time"
        3 -> "最后观看：$time"
        4 -> "录制时间：$time"
        12 -> {
            "${DateUtil.getDateCompareResult(DateUtil.getTime(time, "yyyy-MM-dd HH:mm:ss"))}更新"
        }
        else -> ""
    }
}
