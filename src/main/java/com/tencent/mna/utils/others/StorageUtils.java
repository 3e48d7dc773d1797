/*
 * Wraps Android SharedPreferences for the app's settings and user data, plus a file-delete helper.
 * Every accessor takes a preference file name (category) and a key, and goes through the
 * application context in MODE_PRIVATE. Byte arrays, Serializable objects, lists, maps and bitmaps
 * are all stored as Base64 text through setStringConfig and read back through getStringConfig, so
 * a key must be read with the getter matching how it was written. The constants name the two
 * preference files and the keys used across the app.
 */
package com.tencent.mna.utils.others;

import android.content.Context;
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

import unnamed.LogHelper2;

/**
 * 存储工具类
 */
public class StorageUtils {

    // 存储空间名称
    public final static String PREFERENCE_VALUE  = "user_info";          // 存储APP的用户登录信息
    public final static String PREFERENCE_SETTING_VALUE = "preference_setting";          // 存储APP的设置信息

    // 存放配置值的key
    public final static String USER_INFO_OPEN_ID = "user_openid";          // 存放用户openid
    /**
     * Keys are passed as the key argument together with one of the two file names above as
     * category. The same key under different categories names separate values.
     */
    public final static String USER_INFO_PRIVACY = "privacy";              // 存放用户隐私协议值
    public final static String USER_INFO_PLATFORM = "user_info_platform";  // 存放用户平台
    public final static String USER_INFO_NAME = "nickname";                // 昵称
    public final static String USER_INFO_AVATAR = "avatar";                // 头像Url
    public final static String RECENT_ACC_GAME_LIST = "recentAccGameList"; // 最近使用的加速游戏列表

    public final static String PREFERENCE_SETTING_DIAGLOG_TEST_TIME = "preference_diagnose_test_time"; // 诊断测试时间
    public final static String PREFERENCE_SETTING_AUTO_OPEN_PHONE = "preference_setting_auto_open_phone"; // 是否自动接听电话
    public final static String PREFERENCE_SETTING_PHONE = "preference_setting_phone";  // 是否打开手机加速
    public final static String PREFERENCE_SETTING_START_APP = "preference_setting_start_app"; // 是否自动拉起应用
    public final static String PREFERENCE_SETTING_NOTIFY = "preference_setting_notify"; // 是否显示提示音
    public final static String PREFERENCE_SETTING_NOTIFY_WX = "preference_setting_notify_wx"; // 微信提示音
    public final static String PREFERENCE_SETTING_NOTIFY_QQ = "preference_setting_notify_qq"; // QQ提示音
    public final static String PREFERENCE_SETTING_NOTIFY_RTX = "preference_setting_notify_rtx"; // RTX提示音
    public final static String PREFERENCE_SETTING_NOTIFY_SMS = "preference_setting_notify_sms"; // sms提示音
    public final static String PREFERENCE_SETTING_NOTIFY_DD = "preference_setting_notify_dd"; // 钉钉提示音
    public final static String PREFERENCE_SETTING_DUAL_WIFI = "preference_setting_dual_wifi";  // 是否打开双WiFi加速
    public final static String PREFERENCE_SETTING_DOUBLE_SEND = "preference_setting_double_send"; // 是否打开双发

    public final static String KEEEP_ALIVE_CHECK_STATUS = "keep_alive_check_status";  // 保活弹出框的弹出状态
    public final static String SCREEN_RECORD_CHECK_STATUS = "screen_record_check_status";
    public final static String CURRENT_DIA_GAME = "current_dia_game_appid";

    public final static String PREFERENCE_CAMERA_SCAN = "preference_camera_scan";           // 相机识图
    public final static String CAMERA_SCAN_GUIDE_STATUS = "camera_scan_guide_status";       // 相机识图引导

    public final static String LAST_ACC_GAME = "lastAccGame";  // 上一次加速游戏

    public final static String FEEDBACK_QQ_NUMBER_INDEX = "feedbackQQnumberIndex"; // 反馈QQ群号索引
    public final static String KEEEP_ALIVE_DIALOG_NUM = "keep_alive_dialog_num"; // 保活弹框的弹出次数
    public final static String APP_URL_VER = "appUrlVer";                       // 应用首页Url版本号
    public final static String IPLIST_VER = "iplist_ver";                       // IpList版本
    public final static String IPLIST_MEM_KEY = "iplist_mem_key";
    public final static String IPLIST = "iplist";                               // ip通道列表

    public final static String WEIGHTJSON_VER = "weightjson_ver";               // WeightJson版本
    public final static String WEIGHTJSON_MEM_KEY = "weightjson_mem_key";
    public final static String WEIGHTJSON = "weightjson_value";                 // WeightJson
    public final static String APP_LIST_MD5 = "app_list_md5";                   // app_list_md5
    public final static String ACC_APP_LIST = "accApplist";                     // 需要加速的应用列表

    public final static String IS_FIRST_TIME_MOBILE_SWITCH_CLOSED = "is_first_time_mobile_switch_closed";
    public final static String SAVE_PHOTO_PATH = "save_photo_path"; // 照片保存路径
    public final static String IS_SHOW_NEWBIE_GUIDE = "is_show_newbie_guide";  // 是否显示新手引导页面
    public final static String IS_KEEPALIVE_FIRST_START = "is_keepalive_first_start";  // 是否是点击保活弹框后的第一次启动加速
    public final static String IS_GAME_MODE = "isGameMode";  // 游戏模式

    public final static String HAS_START_ACC = "has_start_acc";  // 是否已启动过加速
    public final static String HAS_USED_BLUETOOTH_MODE = "has_used_bluetooth_mode";  // 是否用过蓝牙模式

    /**
     * Returns false when nothing was deleted, such as a missing file. It also returns false when
     * File construction or deletion throws, e.g. a null name makes the File constructor throw,
     * which is caught.
     */
    public static boolean deleteFile(String fileName) {
        try {
            File e = new File(fileName);
            return e.delete();
        } catch (Exception e2) {
            return false;
        }
    }

    /**
     * 保存为int键值对
     *
     * @param context {@link Context}
     * @param key     {@link String}
     * @param value   int
     */
    public static void setIntConfig(Context context, String category, String key, int value) {
        // A null context or key turns the write into a no-op.
        if (context == null || key == null)
            return;

        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call already sees the new value.
        context.getApplicationContext()
                .getSharedPreferences(category, Context.MODE_PRIVATE)
                .edit().putInt(key, value).apply();
    }

    /**
     * 获取存储的int键值对
     *
     * @param context {@link Context}
     * @param key     {@link String}
     * @return default 0
     */
    public static int getIntConfig(Context context, String category, String key) {
        // A missing key and a null context or key both give 0, so a stored 0 cannot be told apart
        // from an absent value.
        return context != null && key != null ?
                context.getApplicationContext()
                        .getSharedPreferences(category, Context.MODE_PRIVATE)
                        .getInt(key, 0) : 0;
    }

    /**
     * 获取存储的int键值对
     *
     * @param context {@link Context}
     * @param key     {@link String}
     * @return default defaultValue
     */
    public static int getIntConfig(Context context, String category, String key, int defaultValue) {
        // Going through the application context means the same preferences file is reached
        // whichever Activity or Service context is passed.
        return context != null && key != null ?
                context.getApplicationContext()
                        .getSharedPreferences(category, Context.MODE_PRIVATE)
                        .getInt(key, defaultValue) : 0;
    }

    /**
     * The key is not removed: an empty string is stored under it and written synchronously with
     * commit, blocking until the write completes. getStringConfig then returns "", and get treats
     * that as absent, returning null. Use it only on String-valued keys, since getInt or
     * getBoolean on a key now holding a String throws ClassCastException.
     */
    public static void deleteConfig(Context context, String category, String key) {
        if (context == null || key == null)
            return;

        context.getApplicationContext()
                .getSharedPreferences(category, Context.MODE_PRIVATE)
                .edit().putString(key, "")
                .commit();
    }
    /**
     * 保存为boolean键值对
     *
     * @param context {@link Context}
     * @param key     {@link String}
     * @param value   boolean
     */
    public static void setBooleanConfig(Context context, String category, String key, boolean value) {
        if (context == null || key == null)
            return;

        context.getApplicationContext()
                .getSharedPreferences(category, Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }

    /**
     * 获取存储的boolean键值对
     *
     * @param context {@link Context}
     * @param key     {@link String}
     * @return default defaultValue
     */
    public static boolean getBooleanConfig(Context context, String category, String key, boolean defaultValue) {
        return context != null && key != null ?
                context.getApplicationContext()
                        .getSharedPreferences(category, Context.MODE_PRIVATE)
                        .getBoolean(key, defaultValue) : false;
    }
    /**
     * 保存为String键值对
     *
     * @param context {@link Context}
     * @param key     {@link String}
     * @param value   {@link String}
     */
    public static void setStringConfig(Context context, String category, String key, String value) {
        // put and saveBitmapToSharedPreferences store their Base64 text through this method, so
        // they share its null checks and apply behavior.
        if (context == null || key == null)
            return;

        context.getApplicationContext()
                .getSharedPreferences(category, Context.MODE_PRIVATE)
                .edit().putString(key, value).apply();
    }

    /**
     * 获取存储的String键值对
     *
     * @param context {@link Context}
     * @param key     {@link String}
     * @return default ""
     */
    public static String getStringConfig(Context context, String category, String key) {
        // Missing keys and a null context or key both give "". get and
        // getBitmapFromSharedPreferences rely on that empty result to detect absent data.
        return context != null && key != null ?
                context.getApplicationContext()
                        .getSharedPreferences(category, Context.MODE_PRIVATE)
                        .getString(key, "") : "";
    }

    /**
     * 获取存储的String键值对
     *
     * @param context {@link Context}
     * @param key     {@link String}
     * @return default defaultValue
     */
    public static String getStringConfig(Context context, String category, String key, String defaultValue) {
        return context != null && key != null ?
                context.getApplicationContext()
                        .getSharedPreferences(category, Context.MODE_PRIVATE)
                        .getString(key, defaultValue) : "";
    }

    /**
     * 保存数组对象到对应的key的值中
     *
     * @param context {@link Context}
     * @param key     {@link String}
     * @param value   二进制数据
     */
    public static void setByteArrayConfig(Context context, String category, String key, byte[] value) {
        // Base64.DEFAULT output is wrapped with newline characters, which isBase64 accepts when
        // the value is read back.
        if (context == null || key == null)
            return;

        context.getApplicationContext()
                .getSharedPreferences(category, Context.MODE_PRIVATE)
                .edit().putString(key, new String(Base64.encode(value, Base64.DEFAULT))).apply();
    }

    /**
     * 获取对应key的数组对象
     *
     * @param context {@link Context}
     * @param key     {@link String}
     * @return 二进制数据
     */
    public static byte[] getByteArrayConfig(Context context, String category, String key) {
        if (context == null || key == null)
            return null;

        String ret = context.getApplicationContext()
                .getSharedPreferences(category, Context.MODE_PRIVATE)
                .getString(key, "");
        // A missing key reads as "", which isBase64 rejects. Absent data therefore returns null
        // rather than an empty array, as does any value containing characters outside the accepted
        // set.
        if (!isBase64(ret)) {
            LogHelper2.logInfo("isBase64 false");
            return null;
        }
        return Base64.decode(ret.getBytes(), Base64.DEFAULT);
    }

    /**
     * 保存Object
     * @param context {@link Context}
     * @param category 存储空间
     * @param key    {@link String}
     * @param object {@link Serializable}
     * @param <T>    {@link Serializable} {@see Object}
     */
    public static <T extends Serializable> void putObject(Context context, String category, String key, T object) {
        // Serialization failures, such as an object holding a non-serializable field, are printed
        // and swallowed before anything is written. The key keeps its previous value, and a null
        // object likewise writes nothing.
        try {
            put(context, category, key, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Object
     * @param context {@link Context}
     * @param category 存储空间
     * @param key    {@link String}
     * @param <T>    {@link Serializable} {@see Object}
     * @return object
     */
    public static <T extends Serializable> T getObject(Context context, String category, String key) {
        // Because of erasure the cast to T is unchecked here. A wrong T shows up as
        // ClassCastException where the caller assigns the result, outside this try. Missing data,
        // bad Base64 and deserialization failures all return null.
        try {
            return (T) get(context, category, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存List
     * @param context {@link Context}
     * @param category 存储空间
     * @param key    {@link String}
     * @param list   {@link List <? extends Serializable>}
     */
    public static void putList(Context context, String category, String key, List<? extends Serializable> list) {
        // The list itself is written by Java serialization, so its class must be Serializable
        // (e.g. ArrayList) as well as every element.
        try {
            put(context, category, key, list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取List
     * @param context {@link Context}
     * @param category 存储空间
     * @param key    {@link String}
     * @param <E>    {@link Serializable} {@see List<E>}
     * @return list
     */
    public static <E extends Serializable> List<E> getList(Context context, String category, String key) {
        try {
            // The list comes back as the class that was saved; element types are not checked
            // against E.
            return (List<E>) get(context, category, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 保存Map
     * @param context {@link Context}
     * @param category 存储空间
     * @param key    {@link String}
     * @param map    {@link Map <K, V>}
     * @param <K>    {@link Serializable}
     * @param <V>    {@link Serializable}
     */
    public static <K extends Serializable, V extends Serializable> void putMap(Context context, String category, String key, Map<K, V> map) {
        // Keys and values are serialized together with the map object, so the map class must be
        // Serializable too (e.g. HashMap).
        try {
            put(context, category, key, map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取Map
     * @param context {@link Context}
     * @param category 存储空间
     * @param key    {@link String}
     * @param <K>    {@link Serializable}
     * @param <V>    {@link Serializable}
     * @return map
     */
    public static <K extends Serializable, V extends Serializable>
    Map<K, V> getMap(Context context, String category, String key) {
        try {
            return (Map<K, V>) get(context, category, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The object graph is written by Java serialization into an in-memory buffer, then
     * Base64-encoded so it fits in a string preference.
     */
    private static void put(Context context, String category, String key, Object object) throws IOException {
        if (object == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(baos);
        oos.writeObject(object);
        String wordBase64 = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
        baos.close();
        oos.close();
        setStringConfig(context, category, key, wordBase64);
    }

    /**
     * Reverses put: it reads the string, Base64-decodes it and deserializes one object. A missing
     * key or a value blanked by deleteConfig returns null before decoding. Malformed Base64 makes
     * Base64.decode throw IllegalArgumentException, which the public getters catch and turn into
     * null.
     */
    private static Object get(Context context, String category, String key) throws IOException, ClassNotFoundException {
        String wordBase64 = getStringConfig(context, category, key);
        // 将base64的字符串解码成byte数组
        if (TextUtils.isEmpty(wordBase64)) {
            return null;
        }
        LogHelper2.logDebugTagged("Hardy", "get wordBase64:" + wordBase64);
        byte[] objBytes = Base64.decode(wordBase64.getBytes(), Base64.DEFAULT);
        LogHelper2.logDebugTagged("Hardy", "get objBytes length:" + objBytes.length);
        // 将byte数组转换成对象
        ByteArrayInputStream bais = new ByteArrayInputStream(objBytes);
        ObjectInputStream ois = new ObjectInputStream(bais);
        Object object = ois.readObject();
        LogHelper2.logDebugTagged("Hardy", "get objBytes length:" + object.toString());
        bais.close();
        ois.close();
        return object;
    }

    /**
     * PNG is lossless, so the quality value 80 is ignored by compress. The bitmap must not be
     * null, because only IOException is caught here.
     */
    public static void saveBitmapToSharedPreferences(Context context, final String category, final String key, final Bitmap bitmap) {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
            byte[] bytes = baos.toByteArray();
            String bitmapString = new String(Base64.encodeToString(bytes, Base64.DEFAULT));

            baos.close();
            setStringConfig(context, category, key, bitmapString);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A missing key reads as "", which decodes to no bytes, and BitmapFactory then returns null.
     * Text that is not valid Base64 makes Base64.decode throw IllegalArgumentException, which is
     * not an IOException and so reaches the caller.
     */
    public static Bitmap getBitmapFromSharedPreferences(Context context, String category, String key) {
        try {
            byte[] bitmapBytes = Base64.decode(getStringConfig(context, category, key), Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bitmapBytes);
            Bitmap bitmap = BitmapFactory.decodeStream(bais);
            bais.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /*
    测试字符是否是base64字符
     */
    private static boolean isBase64(String str) {
        // Only characters are checked, not length or padding position, and null or empty input is
        // rejected. For example "ab+/=\n" passes, while "ab_c" fails at '_' and logs it, so output
        // made with the URL-safe or CRLF Base64 flags would not pass.
        if (str == null || str.length() <= 0)
            return false;
        for (int i = 0; i < str.length(); ++i) {
            char c = str.charAt(i);
            if (c >= 'a' && c <= 'z')
                continue;
            if (c >= 'A' && c <= 'Z')
                continue;
            if (c >= '0' && c <= '9')
                continue;
            if (c == '+' || c == '/' || c == '=' || c == ' ' || c == '\n')
                continue;

            LogHelper2.logInfo("isBase64 c:" + c + "lsc");
            return false;
        }

        return true;
    }


}
