/*
 * Checks Android runtime permissions and asks the system for the ones not yet granted. Each
 * request method builds a list and passes every candidate through addPermissionToRequest. That
 * helper logs the permission's state and adds it only when verifyPermission finds it ungranted.
 * ActivityCompat.requestPermissions is called only when the list is non-empty, with a request code
 * fixed per method, and the user's answer is delivered to the activity's own result callback.
 */
package com.tencent.mna.utils.others;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.LogHelper2;

public class PermissionUtils {

    /**
     * The request codes used below equal sums of these values: 1+2+4 = 7 in doPermissions, 8+4 =
     * 12 and 8+4+50 = 62 in doPhonePermissions.
     */
    public static final int REQUEST_ACCESS_FINE_LOCATION = 1;
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = 2;
    public static final int REQUEST_READ_PHONE_STATE = 4;

    public static final int REQUEST_READ_CALL_PHONE = 8;
    public static final int REQUEST_CAMERA = 22;
    public static final int REQUEST_ANSWER_PHONE_CALLS = 50;

    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE;
    public static final String PERMISSION_CAMERA = Manifest.permission.CAMERA;
    public static final String PERMISSION_ANSWER_PHONE_CALLS = Manifest.permission.ANSWER_PHONE_CALLS;

    /**
     * These descriptions are plain static fields, not final. sPermissionHashMap captures their
     * values when the class initializes, so reassigning a field later does not change the map.
     */
    public static String DESC_PERMISSION_ACCESS_FINE_LOCATION = "位置权限";
    public static String DESC_PERMISSION_WRITE_EXTERNAL_STORAGE ="SD卡读写权限";
    public static String DESC_PERMISSION_READ_PHONE_STATE = "状态信息权限";

    public static String DESC_PERMISSION_CALL_PHONE = "拨打电话权限";
    public static String DESC_PERMISSION_CAMERA = "相机权限";
    public static String DESC_PERMISSION_ANSWER_PHONE_CALLS = "挂断电话权限";

    public static final HashMap<String, String> sPermissionHashMap = new PermissionDescriptionMap();

    /**
     * Location, storage and phone-state permissions are checked together. All ungranted ones go
     * into a single request with code 7, whether one or all three are missing. Nothing is
     * requested when every one is already granted.
     */
    public static void doPermissions(@NonNull Activity activity) {
        List<String> permissionsNeeded = new ArrayList<>();

        // 判断权限
        addPermissionToRequest(activity, permissionsNeeded, PERMISSION_ACCESS_FINE_LOCATION, DESC_PERMISSION_ACCESS_FINE_LOCATION);
        addPermissionToRequest(activity, permissionsNeeded, PERMISSION_WRITE_EXTERNAL_STORAGE, DESC_PERMISSION_WRITE_EXTERNAL_STORAGE);
        addPermissionToRequest(activity, permissionsNeeded, PERMISSION_READ_PHONE_STATE, DESC_PERMISSION_READ_PHONE_STATE);

        if (permissionsNeeded.size() > 0) {
            // 动态申请权限
            ActivityCompat.requestPermissions(activity, permissionsNeeded.toArray(new String[0]), 7);
        }
    }

    /**
     * Both rationale branches add the permission; the rationale check only changes the log
     * message. A null list is logged and ignored, and desc is used only for logging.
     */
    private static void addPermissionToRequest(Activity activity, List<String> permissionsNeeded, String permission, String desc) {
        if (permissionsNeeded == null) {
            LogHelper2.logError("addPermissionToRequest permissionsNeeded list can not be null");
            return;
        }

        if (!verifyPermission(activity, permission)) {
            // 权限尚未授权
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                LogHelper2.logDebug(desc + "已被用户手动拒绝过");
                permissionsNeeded.add(permission);
            } else {
                LogHelper2.logDebug(desc + "尚未被用户拒绝过，直接请求该权限");
                permissionsNeeded.add(permission);
            }
        } else {
            LogHelper2.logDebug(desc + "已被用户授予");
        }
    }


    /**
     * True only when the context currently holds the permission; denied or never-requested
     * permissions give false.
     */
    public static boolean verifyPermission(@NonNull Context context, @NonNull String permission) {
        int permissionCheck = ContextCompat.checkSelfPermission(context, permission);

        return (permissionCheck == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Requests just one permission with the caller's request code, and only if it is not yet
     * granted.
     */
    public static void doSpecPermissions(@NonNull Activity activity, String permission, String permissionDesc, int requestCode) {
        List<String> permissionsNeeded = new ArrayList<>();
        addPermissionToRequest(activity, permissionsNeeded, permission, permissionDesc);

        if (permissionsNeeded.size() > 0) {
            // 动态申请权限
            ActivityCompat.requestPermissions(activity, permissionsNeeded.toArray(new String[0]), requestCode);
        }

    }

    public static void doPhonePermissions(@NonNull Activity activity) {
        List<String> permissionsNeeded = new ArrayList<>();
        addPermissionToRequest(activity, permissionsNeeded, PERMISSION_CALL_PHONE, DESC_PERMISSION_CALL_PHONE);
        addPermissionToRequest(activity, permissionsNeeded, PERMISSION_READ_PHONE_STATE, DESC_PERMISSION_READ_PHONE_STATE);

        // ANSWER_PHONE_CALLS is only considered on API level 28 and above, so older devices never
        // ask for it.
        if (Build.VERSION.SDK_INT >= 28) {
            addPermissionToRequest(activity, permissionsNeeded, PERMISSION_ANSWER_PHONE_CALLS, DESC_PERMISSION_ANSWER_PHONE_CALLS);
        }


        if (permissionsNeeded.size() > 0) {
            // 动态申请权限
            if (Build.VERSION.SDK_INT >= 28) {
                ActivityCompat.requestPermissions(activity, permissionsNeeded.toArray(new String[0]), 62);
            } else {
                ActivityCompat.requestPermissions(activity, permissionsNeeded.toArray(new String[0]), 12);
            }
        }
    }
}
