/*
 * Asks whether the running app appears in a device speed-up whitelist by querying a content
 * provider for a row whose pkgname equals this app's package name. A second provider URI is tried
 * only when the first query returns no cursor. The answer is a PermState code: granted on a match,
 * denied when the rows hold no match, and unknown when neither provider answers or anything
 * throws.
 */
package com.tencent.mna.utils.others;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.mocmna.framework.MnaContext;

/**
 * 查询应用是否在vivo加速白名单中
 */

public class VivoPermissionChecker {

    public interface PermState {
        int STATE_GRANTED = 0;
        int STATE_ASKED = 1;
        int STATE_DENIED = -1;
        int STATE_UNKNOWN = 2;
    }

    public static int checkAppWhiteListPermission() {
        Context context = MnaContext.INSTANCE.getApplicationContext();
        String packageName = context.getPackageName();
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            cursor = contentResolver.query(Uri.parse("content://com.vivo.upslide.speedup.provider/speedupwhitelist"), new String[] {"pkgname"},
                    "pkgname=?", new String[] {packageName}, null);
            // A null cursor means the first provider is absent or refused, so the alternate one is
            // tried.
            if (cursor == null) {
                cursor = contentResolver.query(Uri.parse("content://com.iqoo.secure.provider.secureprovider/speedupwhitelist"),
                        new String[] {"pkgname"}, "pkgname=?", new String[] {packageName}, null);
            }

            if (cursor == null) {
                return PermState.STATE_UNKNOWN;
            }

            while (cursor.moveToNext()) {
                String pkgname = cursor.getString(cursor.getColumnIndex("pkgname"));
                if (TextUtils.equals(pkgname, packageName)) {
                    return PermState.STATE_GRANTED;
                }
            }

            return PermState.STATE_DENIED;

        } catch (Throwable ignore) {
            // ignore
        } finally {
            // This runs on every exit, including the early returns, so the cursor is released
            // whichever provider supplied it.
            if (cursor != null) {
                cursor.close();
            }
        }

        return PermState.STATE_UNKNOWN;
    }
}
