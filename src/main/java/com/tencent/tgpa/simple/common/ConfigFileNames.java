package com.tencent.tgpa.simple.common;

/**
 * 本地文件名定义
 */
public final class ConfigFileNames {

    // 本地的缓存配置文件
    public static String configFileName = "vmpcloudconfig.json";
    // 调试日志文件名
    public static String logFileName = "vmpdebug.log";
    // 调试日志目录名
    public static String logDirName = "vmpdebug";
}
