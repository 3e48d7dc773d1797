/*
 * Holds string keys shared by the video code for passing video, game, hero, KOL and report values.
 */
package com.tencent.mna.video;

public class VideoExtContants {
    public static final String KEY_VIDEO_ID = "KEY_VIDEO_ID";
    public static final String KEY_GAME_ID = "KEY_GAME_ID";
    public static final String KEY_HERO_ID = "KEY_HERO_ID";
    public static final String KEY_HERO_NAME = "KEY_HERO_NAME";
    public static final String KEY_KOL_ID = "KEY_KOL_ID";
    public static final String KEY_KOL_NAME = "KEY_KOL_NAME";
    /**
     * Its value is "KEY_REPORT_INFO", not the constant's name.
     */
    public static final String KEY_REPORT = "KEY_REPORT_INFO";
}
