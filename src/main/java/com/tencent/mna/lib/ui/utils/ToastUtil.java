/*
 * Builds the toast in a Runnable and runs it directly on the main thread, or posts it to a
 * main-looper Handler from any other thread.
 */
package com.tencent.mna.lib.ui.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/** Toasts from any thread; a null context shows nothing. */
public class ToastUtil {
    public static void show(final Context context, final String msg, final int length) {
        if (context == null) {
            return;
        }
        Runnable show = new Runnable() {
            @Override
            public void run() {
                // The toast keeps only the application context, so a posted toast does not hold on
                // to an Activity.
                Toast.makeText(context.getApplicationContext(), msg, length).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }
}
