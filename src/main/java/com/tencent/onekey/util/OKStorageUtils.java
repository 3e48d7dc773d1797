/*
 * Stores and restores values in app-private SharedPreferences files that the caller picks through
 * spName, always opened from the application context. Primitives and strings are written directly.
 * Byte arrays, Serializable objects, lists, maps and bitmaps are turned into bytes, Base64-encoded
 * and stored as strings via setStringConfig, then read back by the reverse path via
 * getStringConfig. Every write uses apply(), so it returns before the disk write finishes while
 * later reads in the same process already see the new value. Exceptions caught in the object and
 * bitmap paths are printed, and the call then returns null or writes nothing.
 */
package com.tencent.onekey.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * pref_setting:一件加速设置页的配置项
 * USER_INFO_*:用户相关信息
 */

public class OKStorageUtils {
    /**
     * 配置文件名
     */
    public static final String PREFERENCE_VALUE = "user_info";
    /**
     * Key names only; which preferences file each one lives in is decided by the spName the caller
     * passes.
     */
    public static final String APP_LIST_MD5 = "app_list_md5";
    public static final String APP_URL_VER = "appUrlVer";
    public static final String FEEDBACK_QQ_NUMBER_INDEX = "feedbackQQnumberIndex";

    public static final String IS_APP_FIRST_START = "is_app_first_start";
    public static final String IS_FIRST_TIME_MOBILE_SWITCH_CLOSED = "is_first_time_mobile_switch_closed";
    public static final String IS_SHOW_NEWBIE_GUIDE = "is_show_newbie_guide";

    public static final String HAS_USED_BLUETOOTH_MODE = "has_used_bluetooth_mode";

    public static final String HAS_START_ACC = "has_start_acc";

    public static final String ACC_APP_LIST = "accApplist";

    public static final String LAST_ACC_GAME = "lastAccGame";

    public static final String RECENT_ACC_GAME_LIST = "recentAccGameList";

    public static final String LAST_CHOOSE_WIFI_ACC_TYPE = "lastChooseWifiAccType";
    /**
     * 配置文件名
     */
    public static final String PREFERENCE_SETTING_VALUE = "preference_setting";
    public static final String PREFERENCE_SETTING_AUTO_OPEN_PHONE = "preference_setting_auto_open_phone";
    public static final String PREFERENCE_SETTING_DUAL_WIFI = "preference_setting_dual_wifi";
    public static final String PREFERENCE_SETTING_DOUBLE_SEND = "preference_setting_double_send";
    public static final String PREFERENCE_SETTING_START_APP = "preference_setting_start_app";
    public static final String PREFERENCE_SETTING_DIAGLOG_TEST_TIME = "preference_diagnose_test_time";
    public static final String PREFERENCE_SETTING_NOTIFY = "preference_setting_notify";
    public static final String PREFERENCE_SETTING_PHONE = "preference_setting_phone";
    public static final String PREFERENCE_SETTING_NOTIFY_QQ = "preference_setting_notify_qq";
    public static final String PREFERENCE_SETTING_NOTIFY_SMS = "preference_setting_notify_sms";
    public static final String PREFERENCE_SETTING_NOTIFY_WX = "preference_setting_notify_wx";
    public static final String PREFERENCE_SETTING_NOTIFY_RTX = "preference_setting_notify_rtx";
    public static final String PREFERENCE_SETTING_NOTIFY_DD = "preference_setting_notify_dd";

    public static final String IS_GAME_MODE = "isGameMode";

    public static final String CURRENT_DIA_GAME = "current_dia_game_appid";

    /**
     * 用户OpenId
     */
    public static final String USER_INFO_OPEN_ID = "user_openid";

    /**
     * 用户登录平台
     */
    public static final String USER_INFO_PLATFORM = "user_info_platform";

    /**
     * 昵称
     */
    public static final String USER_INFO_NAME = "nickname";
    public static final String USER_INFO_AVATAR = "avatar";

    public static final String USER_INFO_PRIVACY = "privacy";

    /**
     * iplist
     */
    public static final String IPLIST = "iplist";
    public static final String IPLIST_VER = "iplist_ver";
    public static final String IPLIST_MEM_KEY = "iplist_mem_key";

    /**
     * weightJson
     */
    public static final String WEIGHTJSON = "weightjson_value";
    public static final String WEIGHTJSON_VER = "weightjson_ver";
    public static final String WEIGHTJSON_MEM_KEY = "weightjson_mem_key";


    public static final String ENABLE_BUY_CARRYU = "enable_buy_carryu";

    public static final String IS_KEEPALIVE_FIRST_START = "is_keepalive_first_start";

    /**
     * 保存int值
     *
     * @param spName 存储文件名
     * @param key    键
     * @param value  值
     */
    public static void setIntConfig(Context context, String spName, String key, int value) {
        // A null context or key makes the write a no-op instead of throwing.
        if (context == null || key == null)
            return;
        SharedPreferences setting = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        // apply() queues the disk write asynchronously and returns at once; readers in this
        // process see the new value immediately.
        setting.edit().putInt(key, value).apply();
    }

    /**
     * 获取int值
     *
     * @param spName 存储文件名
     * @param key    键
     * @return int形式值
     */
    public static int getIntConfig(Context context, String spName, String key) {
        if (context == null || key == null)
            return 0;
        SharedPreferences setting = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        // An absent key yields 0, the same as a stored 0, so callers cannot tell the two apart.
        return setting.getInt(key, 0);
    }

    public static int getIntConfig(Context context, String spName, String key, int dValue) {
        // A null context or key returns 0, not dValue.
        if (context == null || key == null)
            return 0;
        SharedPreferences setting = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        return setting.getInt(key, dValue);
    }

    /**
     * 保存boolean值
     *
     * @param spName 存储文件名
     * @param key    键
     * @param value  值
     */
    public static void setBooleanConfig(Context context, String spName, String key, boolean value) {
        if (context == null || key == null)
            return;
        SharedPreferences setting = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        setting.edit().putBoolean(key, value).apply();
    }

    /**
     * 获取boolean值
     *
     * @param spName 存储文件名
     * @param key    键
     * @return boolean形式值
     */
    public static boolean getBooleanConfig(Context context, String spName, String key, boolean dValue) {
        // A null context or key returns false regardless of dValue.
        if (context == null || key == null)
            return false;
        SharedPreferences setting = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        return setting.getBoolean(key, dValue);
    }

    /**
     * 保存string值
     *
     * @param spName 存储文件名
     * @param key    键
     * @param value  值
     */
    public static void setStringConfig(Context context, String spName, String key, String value) {
        if (context == null || key == null)
            return;
        SharedPreferences setting = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        setting.edit().putString(key, value).apply();
    }

    /**
     * 获取string值
     *
     * @param spName 存储文件名
     * @param key    键
     * @return String形式值
     */
    public static String getStringConfig(Context context, String spName, String key) {
        if (context == null || key == null)
            return "";
        SharedPreferences setting = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        // An absent key reads as the empty string, which get() below treats as nothing stored.
        return setting.getString(key, "");
    }

    public static String getStringConfig(Context context, String spName, String key, String dValue) {
        // A null context or key returns "" rather than dValue.
        if (context == null || key == null)
            return "";
        SharedPreferences setting = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        return setting.getString(key, dValue);
    }

    /**
     * 保存Byte数组值
     *
     * @param spName 存储文件名
     * @param key    键
     * @param data   值
     */
    public static void setByteArrayConfig(Context context, String spName, String key, byte[] data) {
        if (context == null || key == null)
            return;
        SharedPreferences setting = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Base64.DEFAULT wraps the output with newlines and pads with '=', which is why isBase64
        // accepts '\n' and '='.
        setting.edit().putString(key, new String(Base64.encode(data, Base64.DEFAULT))).apply();
    }

    /**
     * 获取byte数组值
     *
     * @param spName 存储文件名
     * @param key    键
     * @return Byte数组形式值
     */
    public static byte[] getByteArrayConfig(Context context, String spName, String key) {
        if (context == null || key == null)
            return null;
        SharedPreferences setting = context.getApplicationContext().getSharedPreferences(spName, Context.MODE_PRIVATE);
        // A missing key reads as "", which isBase64 rejects, so the method returns null rather
        // than an empty array.
        String str = setting.getString(key, "");
        // The check covers characters only, not length or padding.
        if (!isBase64(str)) {
            OKLogUtil.d("isBase64 false");
            return null;
        }
        return Base64.decode(str.getBytes(), Base64.DEFAULT);
    }


    /**
     * 保存 Object 的每个顶点变量值到 Preference
     *
     * @param key    存储节点名称
     * @param object 存储对象
     */
    public static <T extends Serializable> void putObject(Context context, String spName, String key, T object) {
        // put() returns early for a null object, so putObject(null) leaves any earlier value under
        // key in place. Exceptions are printed and never thrown.
        try {
            put(context, spName, key, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored or reading fails. The cast to T is unchecked, so a
     * stored object of another type is not caught here and surfaces as a ClassCastException where
     * the caller uses the result.
     */
    public static <T extends Serializable> T getObject(Context context, String spName, String key) {
        T cacheBean = null;
        try {
            //noinspection unchecked
            cacheBean = (T) get(context, spName, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheBean;
    }

    /**
     * 保存 List
     *
     * @param key  存储节点名称
     * @param list 存储的list
     */
    public static void putList(Context context, String spName, String key, List<? extends Serializable> list) {
        // The list object itself must also be Serializable (an ArrayList is). Otherwise
        // writeObject throws NotSerializableException, which is printed, and nothing is stored.
        try {
            put(context, spName, key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取保存的List
     */
    public static <E extends Serializable> List<E> getList(Context context, String spName, String key) {
        List<E> list = null;
        try {
            // Unchecked cast as in getObject: element types are not verified, so a mismatch shows
            // up only when elements are read.
            list = (List<E>) get(context, spName, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 保存 Map
     */
    public static <K extends Serializable, V extends Serializable> void putMap(Context context, String spName, String key, Map<K, V> map) {
        // As with putList, the Map implementation (a HashMap, for example) must itself be
        // Serializable for the write to succeed.
        try {
            put(context, spName, key, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取保存的Map
     */
    public static <K extends Serializable, V extends Serializable> Map<K, V> getMap(Context context, String spName, String key) {
        Map<K, V> map = null;
        try {
            map = (Map<K, V>) get(context, spName, key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * object，map，list，等对象数据的保存统一方法
     *
     * @param key    节点key
     * @param object 待存储数据
     * @throws IOException 序列化异常
     */
    private static void put(Context context, String spName, String key, Object object) throws IOException {
        // A null object writes nothing and does not remove the previous value.
        if (object == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        // Serializes the whole object graph; every reachable field must be Serializable or this
        // throws, which the public wrappers catch.
        oos.writeObject(object);
        // 将对象放到OutputStream中
        // 将对象转换成byte数组，并将其进行base64编码
        String objectStr = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();
        // 将编码后的字符串写入SharedPreferences
        setStringConfig(context, spName, key, objectStr);
    }

    /**
     * 根据节点 key 取出值
     *
     * @param key 节点key
     */
    private static Object get(Context context, String spName, String key) throws IOException, ClassNotFoundException {
        String objectValue = getStringConfig(context, spName, key);
        // A missing key, or a null context or key, comes back as "", giving null here.
        if (TextUtils.isEmpty(objectValue)) {
            return null;
        }
        byte[] buffer = Base64.decode(objectValue.getBytes(), Base64.DEFAULT);
        // 一定要对objectVal先进行base64格式解码
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        ObjectInputStream ois = new ObjectInputStream(bais);
        // The stored class must be loadable. ClassNotFoundException and IOException propagate to
        // the public getters, which print them and return null.
        Object obj = ois.readObject();
        bais.close();
        ois.close();
        // 返回
        return obj;
    }

    public static void saveBitmapToSharedPreferences(Context context, String spName, String key, Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 80 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            byte[] b = baos.toByteArray();
            // Stored as Base64 text, the same way put() stores objects, through setStringConfig.
            String imageStr = new String(Base64.encodeToString(b, Base64.DEFAULT));
            baos.close();
            setStringConfig(context, spName, key, imageStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static Bitmap getBitmapFromSharedPreferences(Context context, String spName, String key) {
        try {
            String imageBase64 = getStringConfig(context, spName, key);
            // A missing key gives "", which decodes to zero bytes; decodeStream then yields null,
            // the same result as for unreadable image data.
            byte[] base64Bytes = Base64.decode(imageBase64, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(base64Bytes);
            Bitmap bitmap = BitmapFactory.decodeStream(bais); // bitmap
            bais.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Accepts only a-z, A-Z, 0-9, '+', '/', '=', space and newline, so "ab+c\n" passes while
     * "ab-c" fails at '-'. Null or empty input returns false.
     */
    private static boolean isBase64(String key) {
        if (key == null || key.length() <= 0) {
            return false;
        }
        for (int i = 0; i < key.length(); i++) {
            char c = key.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') ||
                    c == '+' || c == '/' || c == '=' || c == ' ' || c == '\n') {
                continue;
            } else {
                OKLogUtil.d("isBase64 c:" + c + "lsc");
                return false;
            }
        }
        return true;
    }


    /**
     * Returns false when deletion fails or throws; a null path makes new File throw
     * NullPointerException, which is also reported as false. File.delete removes a directory only
     * when it is empty.
     */
    public static boolean deleteFile(String strFile) {
        try {
            File f = new File(strFile);
            return f.delete();
        } catch (Exception e) {
            return false;
        }
    }
}
