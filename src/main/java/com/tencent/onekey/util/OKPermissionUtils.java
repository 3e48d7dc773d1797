/*
 * Collects the runtime permissions an activity still lacks and asks the system for all of them in
 * one dialog. Each public request method builds a fresh list and passes every candidate permission
 * through addPermissionToRequest. That method consults verifyPermission and adds only permissions
 * that are not yet granted. ActivityCompat.requestPermissions is called only when the list is
 * non-empty. The user's answer arrives asynchronously in the activity's onRequestPermissionsResult
 * under the request code passed here, so callers match results by those codes; the DESC_* strings
 * serve only as labels in log output.
 */
package com.tencent.onekey.util;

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

/**
 * App权限相关工具类
 */

public class OKPermissionUtils {

    /**
     * doPhonePermissions adds this permission to a request only when SDK_INT is at least Q.
     */
    public static final String PERMISSION_ANSWER_PHONE_CALLS = Manifest.permission.ANSWER_PHONE_CALLS;  //android Q 接听电话权限

    /**
     * Human-readable labels, non-final and so reassignable at runtime; in this class they only
     * feed log messages.
     */
    public static String DESC_PERMISSION_ACCESS_FINE_LOCATION = "位置权限";
    public static String DESC_PERMISSION_WRITE_EXTERNAL_STORAGE = "SD卡读写权限";
    public static String DESC_PERMISSION_READ_PHONE_STATE = "状态信息权限";
    public static String DESC_PERMISSION_CALL_PHONE = "拨打电话权限";
    public static String DESC_PERMISSION_ANSWER_PHONE_CALLS = "接听电话权限";  //android Q 接听电话权限

    public static final String PERMISSION_ACCESS_FINE_LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    public static final String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    public static final String PERMISSION_READ_PHONE_STATE = Manifest.permission.READ_PHONE_STATE;
    public static final String PERMISSION_CALL_PHONE = Manifest.permission.CALL_PHONE;

    /**
     * App权限请求码
     */
    public static final int REQUEST_ACCESS_FINE_LOCATION = 1;
    /**
     * Resolves to 2.
     */
    public static final int REQUEST_WRITE_EXTERNAL_STORAGE = REQUEST_ACCESS_FINE_LOCATION + 1;
    public static final int REQUEST_READ_PHONE_STATE = 4;
    public static final int REQUEST_READ_CALL_PHONE = 8;
    public static final int REQUEST_ANSWER_PHONE_CALLS = 2113;  //android Q 接听电话权限

    /**
     * Values are copied from the DESC_* fields once, at class initialization, so reassigning a
     * DESC_* field later does not change this map.
     */
    public static final HashMap<String, String> sPermissionHashMap = new HashMap<String, String>() {{
        put(PERMISSION_ACCESS_FINE_LOCATION, DESC_PERMISSION_ACCESS_FINE_LOCATION);
        put(PERMISSION_WRITE_EXTERNAL_STORAGE, DESC_PERMISSION_WRITE_EXTERNAL_STORAGE);
        put(PERMISSION_READ_PHONE_STATE, DESC_PERMISSION_READ_PHONE_STATE);
    }};


    /**
     * 申请基本App权限
     *
     * @param activity activity
     */
    public static void doPermissions(@NonNull Activity activity) {
        List<String> lstNeededPermission = new ArrayList<>();
        addPermissionToRequest(activity, lstNeededPermission, PERMISSION_ACCESS_FINE_LOCATION, DESC_PERMISSION_ACCESS_FINE_LOCATION);
        addPermissionToRequest(activity, lstNeededPermission, PERMISSION_WRITE_EXTERNAL_STORAGE, DESC_PERMISSION_WRITE_EXTERNAL_STORAGE);
        addPermissionToRequest(activity, lstNeededPermission, PERMISSION_READ_PHONE_STATE, DESC_PERMISSION_READ_PHONE_STATE);
        if (lstNeededPermission.size() > 0) {
            // The request code is the literal 7 rather than one of the REQUEST_* constants, so the
            // activity must check for 7 when handling this batch.
            ActivityCompat.requestPermissions(activity, lstNeededPermission.toArray(new String[]{}), 7);
        }
    }

    /**
     * Adds permission to permissionsNeeded when it is not granted. Whether the user denied it
     * before (shouldShowRequestPermissionRationale true) changes only the log message, not the
     * outcome. A null list is logged and ignored, so that permission is never requested.
     */
    private static void addPermissionToRequest(Activity activity, List<String> permissionsNeeded, String permission, String permissionName) {
        if (permissionsNeeded == null) {
            OKLogUtil.e("addPermissionToRequest permissionsNeeded list can not be null");
            return;
        }
        if (!verifyPermission(activity, permission)) {
            boolean shouldShowRequest = ActivityCompat.shouldShowRequestPermissionRationale(activity,
                    permission);
            if (shouldShowRequest) {
                OKLogUtil.d(permissionName + "已被用户手动拒绝过");
                permissionsNeeded.add(permission);
            } else {
                OKLogUtil.d(permissionName + "尚未被用户拒绝过，直接请求该权限");
                permissionsNeeded.add(permission);
            }
        } else {
            OKLogUtil.d(permissionName + "已被用户授予");
        }
    }

    /**
     * 检测是否存在某项权限
     *
     * @param context    context
     * @param permission permission
     * @return 是否已被授权
     */
    public static boolean verifyPermission(@NonNull Context context, @NonNull String permission) {
        // Any result other than PERMISSION_GRANTED counts as missing.
        int result = ContextCompat.checkSelfPermission(context, permission);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 申请特定权限
     *
     * @param activity   activity
     * @param permission 需相像的权限
     * @param requestTag 申请流程标识
     */
    public static void doSpecPermissions(@NonNull Activity activity, String permission, String permissionName, int requestTag) {
        // requestTag is passed unchanged as the request code, so the callback sees exactly that
        // value; nothing is requested when the permission is already granted.
        List<String> lstNeededPermission = new ArrayList<>();
        addPermissionToRequest(activity, lstNeededPermission, permission, permissionName);
        if (lstNeededPermission.size() > 0) {
            ActivityCompat.requestPermissions(activity, lstNeededPermission.toArray(new String[]{}), requestTag);
        }
    }

    /**
     * 拨打电话权限申请
     *
     * @param activity activity
     */
    public static void doPhonePermissions(@NonNull Activity activity) {
        List<String> lstNeededPermission = new ArrayList<>();
        addPermissionToRequest(activity, lstNeededPermission, PERMISSION_CALL_PHONE, DESC_PERMISSION_CALL_PHONE);
        addPermissionToRequest(activity, lstNeededPermission, PERMISSION_READ_PHONE_STATE, DESC_PERMISSION_READ_PHONE_STATE);
        // ANSWER_PHONE_CALLS is added only on Q and later, so older devices never see it in the
        // dialog.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            addPermissionToRequest(activity, lstNeededPermission, PERMISSION_ANSWER_PHONE_CALLS, DESC_PERMISSION_ANSWER_PHONE_CALLS);
        }
        if (lstNeededPermission.size() > 0) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The request code is the sum of the REQUEST_* constants involved: 4 + 8 + 2113 =
                // 2125 on Q and later, and 4 + 8 = 12 below Q, so the callback must handle both
                // values.
                ActivityCompat.requestPermissions(activity, lstNeededPermission.toArray(new String[]{}), REQUEST_READ_PHONE_STATE + REQUEST_READ_CALL_PHONE + REQUEST_ANSWER_PHONE_CALLS);
            }else {
                ActivityCompat.requestPermissions(activity, lstNeededPermission.toArray(new String[]{}), REQUEST_READ_PHONE_STATE + REQUEST_READ_CALL_PHONE);
            }
        }
    }

}
