/*
 * Writes each log level through xlog's Log. Methods without a tag read MnaContext's tag on every
 * call, while the tagged overloads use the caller's tag. logBundle and logIntent dump every entry
 * at debug level, one line per key.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.tencent.mocmna.framework.MnaContext;

/** Writes LogHelper2's lines through xlog, under the app's tag unless one is given. */
class LogWriter {
    /**
     * Reflects xlog's console setting only after setConsoleLogEnabled has been called; until then
     * it reads true.
     */
    private static volatile boolean consoleLogEnabled = true;

    static void setConsoleLogEnabled(boolean flag) {
        consoleLogEnabled = flag;
        Xlog.setConsoleLogOpen(flag);
    }

    static boolean isConsoleLogEnabled() {
        return consoleLogEnabled;
    }

    private static String tag() {
        return MnaContext.INSTANCE.getTag();
    }

    static void verbose(String s) {
        Log.v(tag(), s);
    }

    static void debug(String s) {
        Log.d(tag(), s);
    }

    static void debug(String tag, String s) {
        Log.d(tag, s);
    }

    static void info(String s) {
        Log.i(tag(), s);
    }

    static void info(String tag, String s) {
        Log.i(tag, s);
    }

    static void warning(String s) {
        Log.w(tag(), s);
    }

    static void warning(String tag, String s) {
        Log.w(tag, s);
    }

    static void error(String s) {
        Log.e(tag(), s);
    }

    static void error(String tag, String s) {
        Log.e(tag, s);
    }

    static void fatal(String s) {
        Log.f(tag(), s);
    }

    static void fatal(String tag, String s) {
        Log.f(tag, s);
    }

    static void logBundle(Bundle bundle) {
        if (bundle == null) {
            debug("bundle: null");
            return;
        }
        for (String key : bundle.keySet()) {
            // Values print through their toString, so arrays show their type and hash rather than
            // their contents.
            debug("bundle " + key + " = " + bundle.get(key));
        }
    }

    static void logIntent(Intent intent) {
        logIntent(tag(), intent);
    }

    static void logIntent(String tag, Intent intent) {
        if (intent == null) {
            debug(tag, "intent: null");
            return;
        }
        // Intent.toString shows the action, data and component but not extra values, hence the
        // loop below.
        debug(tag, "intent: " + intent);
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                debug(tag, "extra " + key + " = " + extras.get(key));
            }
        }
    }
}
