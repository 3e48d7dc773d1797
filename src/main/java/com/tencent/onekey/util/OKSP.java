/*
 * Opens the app-private SharedPreferences file named "setting", either for reading or as an
 * editor, and declares four key strings.
 */
package com.tencent.onekey.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * "setting" 配置文件的读写入口
 */
public class OKSP {

    public static final String SP_IS_OPEN_GAMEMODE = "sp_is_open_gamemode";
    public static final String SP_IS_PB_CALL = "sp_is_pb_call";
    public static final String SP_IS_PB_MSG = "sp_is_pb_msg";
    public static final String SP_IS_PB_NOTIFY = "sp_is_pb_notify";

    public static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor getSpEdit(Context context) {
        // Each call returns a new Editor whose changes persist only after apply() or commit() is
        // called on it.
        return context.getSharedPreferences("setting", Context.MODE_PRIVATE).edit();
    }
}
