/*
 * Plain data holder read by GamerHeadObserver; the strings start empty and the counts start at
 * zero, so a field that is never filled shows as blank or 0.
 */
package com.tencent.mocmna.base.video.data;

/**
 * Header of a streamer / hero / search video page: who it is, the avatar, praise, follower and
 * video counts, and whether the user follows them.
 */
public class GamerHeadInfo {
    public String uid = "";
    public String nickName = "";
    public String headUrl = "";
    public int gamerPraises;
    public int followerNum;
    public int videoNum;
    public boolean isFollow;
}
