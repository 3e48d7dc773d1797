package com.tencent.onekey.util;

/**
 * State of the accelerator, set by the host while it accelerates a game and read by the blocking
 * features. The game package is never null.
 */
public class OKVpnStaticVariable {
    private static String sGamePackageName = "";
    private static boolean sIsAcc = false;

    public static String getsGamePackageName() {
        return sGamePackageName;
    }

    public static void setsGamePackageName(String gamePackageName) {
        sGamePackageName = gamePackageName == null ? "" : gamePackageName;
    }

    public static boolean getsIsAcc() {
        return sIsAcc;
    }

    public static void setsIsAcc(boolean isAcc) {
        sIsAcc = isAcc;
    }
}
