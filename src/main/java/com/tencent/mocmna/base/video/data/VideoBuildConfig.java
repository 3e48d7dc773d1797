/*
 * Compile-time build constants for the video data library: a release build with debugging off, no
 * product flavor, and a fixed version code and name.
 */
package com.tencent.mocmna.base.video.data;

public final class VideoBuildConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.tencent.mocmna.base.video.data";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 5465;
    public static final String VERSION_NAME = "1.0.0";
}
