/*
 * Gson-read response for a page of videos, holding the entries plus profile data about a gamer:
 * praises, nickname, avatar URL, video and follower counts, and a follow flag. Each entry is a
 * VideoListBean, which inherits the videoID/gameID pair, so an entry can go straight into the
 * List<BaseVideoListBean> fields of the action requests. Fields with initializers keep those
 * values when the JSON omits the key, while uninitialized strings stay null and ints 0.
 */
package com.tencent.mna.video.api.entity;

import com.google.gson.annotations.SerializedName;
import com.tencent.mna.api.bean.MnaBaseResponse;

import java.util.List;

/**
 *
 * 视频列表
 */
public class BaseVideoListRsp extends MnaBaseResponse {
    @SerializedName("searchType")
    public String searchType;
    @SerializedName("videoList")
    public List<VideoListBean> videoList;
    /**
     * Stays 0 when the response carries no gamerPraises; this is separate from the per-entry
     * gamerPraises.
     */
    @SerializedName("gamerPraises")
    public int gamerPraises = 0;
    /**
     * Starts as an empty string, so a response without nickName gives "" rather than null; an
     * explicit JSON null still overwrites it.
     */
    @SerializedName("nickName")
    public String nickName = "";
    @SerializedName("headUrl")
    public String headUrl = "";
    /**
     * Same key and string type as CommonVideoListReq.zindex.
     */
    @SerializedName("zindex")
    public String zindex;
    @SerializedName("gamerVideoNum")
    public int gamerVideoNum = 0;
    @SerializedName("followerNum")
    public int followerNum = 0;
    /**
     * Top-level follow flag, separate from the isFollow field each entry carries under the same
     * key.
     */
    @SerializedName("isFollow")
    public int isFollow = 0;

    /**
     * One video in the list; videoID and gameID come from the base class and accept the id and
     * gameid aliases too.
     */
    public static class VideoListBean extends BaseVideoListBean{
        /**
         * num                                      序号
         * title                                    标题
         * shareDesc                                分享语
         * photoUrl                                 封面地址
         * videoUrl                                 视频地址
         * time                                     创建时间
         * dealMsg                                  处理信息
         * battleInfo                               对战信息
         * totalTime                                总时长
         * praiseCount                              赞
         * isPraise                                 是否已点赞
         * isStar                                   是否已收藏
         * heroID                                   英雄ID
         * heroName                                 英雄名称
         * openid                                   Open Id
         * commentCount                             评论数
         * transCount                               转发数
         * gamerName                                主播昵称
         * gamerHeadURL                             主播头像
         * gamerPraises                             主播点赞数
         */

        @SerializedName(value = "num")
        public int num;
        @SerializedName(value = "title")
        public String title;
        @SerializedName(value = "shareDesc")
        public String shareDesc;
        /**
         * Kept as a raw string; nothing here interprets it.
         */
        @SerializedName(value = "status")
        public String status;
        @SerializedName(value = "screenSize")
        public int screenSize = 0;
        /**
         * Accepts photourl as an alias when reading; written back as photoUrl.
         */
        @SerializedName(value = "photoUrl", alternate = {"photourl"})
        public String photoUrl;
        /**
         * Accepts videourl as an alias when reading.
         */
        @SerializedName(value = "videoUrl", alternate = {"videourl"})
        public String videoUrl;
        /**
         * Filled from either time or createdAt and kept as a string, with no date parsing.
         */
        @SerializedName(value = "time", alternate = {"createdAt"})
        public String time;
        @SerializedName(value = "dealMsg")
        public String dealMsg;
        /**
         * Defaults to 0 when the key is absent.
         */
        @SerializedName(value = "isValid")
        public int isValid = 0;
        @SerializedName(value = "battleInfo")
        public String battleInfo;
        @SerializedName(value = "totalTime")
        public String totalTime;
        @SerializedName(value = "praiseCount")
        public int praiseCount;
        /**
         * Integer flags rather than booleans, read as sent.
         */
        @SerializedName(value = "isPraise")
        public int isPraise;
        @SerializedName(value = "isStar")
        public int isStar;
        @SerializedName(value = "isFollow")
        public int isFollow = 0;
        @SerializedName(value = "heroID")
        public String heroID;
        @SerializedName(value = "openid")
        public String openid;
        @SerializedName(value = "equipmentAttributes")
        public String equipmentAttributes;
        /**
         * Counts are ints; a missing key leaves 0.
         */
        @SerializedName(value = "commentCount")
        public int commentCount;
        @SerializedName(value = "transCount")
        public int transCount;
        @SerializedName(value = "gamerName")
        public String gamerName;
        /**
         * Also filled from gamerProtoUrl when that key is sent instead.
         */
        @SerializedName(value = "gamerHeadURL", alternate = {"gamerProtoUrl"})
        public String gamerHeadURL;
        @SerializedName(value = "gamerPraises")
        public int gamerPraises = 0;
        @SerializedName("heroName")
        public String heroName;
        @SerializedName("gamerID")
        public String gamerID;
        /**
         * The teach fields default to empty strings and 0, so an entry without them gives "" and 0
         * rather than null.
         */
        @SerializedName("teachVideoUrl")
        public String teachVideoUrl = "";
        @SerializedName("teachTitle")
        public String teachTitle = "";
        @SerializedName("isShowTeachVideo")
        public int isShowTeachVideo = 0;

        /**
         * Leaves out the inherited videoID and gameID.
         */
        @Override
        public String toString() {
            return "VideoListBean{" +
                    "num=" + num +
                    ", battleInfo='" + battleInfo + '\'' +
                    ", title='" + title + '\'' +
                    ", shareDesc='" + shareDesc + '\'' +
                    ", status='" + status + '\'' +
                    ", photoUrl='" + photoUrl + '\'' +
                    ", videoUrl='" + videoUrl + '\'' +
                    ", time='" + time + '\'' +
                    ", praiseCount=" + praiseCount +
                    ", heroID='" + heroID + '\'' +
                    ", gamerID='" + gamerID + '\'' +
                    ", gamerName='" + gamerName + '\'' +
                    ", gamerHeadURL='" + gamerHeadURL + '\'' +
                    ", gamerPraises=" + gamerPraises +
                    ", heroName='" + heroName + '\'' +
                    ", transCount=" + transCount +
                    ", commentCount=" + commentCount +
                    ", isPraise=" + isPraise +
                    ", isStar=" + isStar +
                    ", dealMsg='" + dealMsg + '\'' +
                    ", openid='" + openid + '\'' +
                    ", equipmentAttributes='" + equipmentAttributes + '\'' +
                    ", totalTime='" + totalTime + '\'' +
                    ", screenSize=" + screenSize +
                    ", isValid=" + isValid +
                    ", isFollow=" + isFollow +
                    ", teachTitle='" + teachTitle + '\'' +
                    ", teachVideoUrl='" + teachVideoUrl + '\'' +
                    ", isShowTeachVideo=" + isShowTeachVideo +
                    '}';
        }
    }
}
