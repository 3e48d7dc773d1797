// Stand-in for Mars xlog's Log class (not the real SDK): static log calls handed to the LogImp
// set by setLogImp (Xlog writes android.util.Log and a file); without one they go to
// android.util.Log.
package com.tencent.mars.xlog;

public final class Log {
    private static volatile LogImp logImp;

    private Log() {
    }

    public static void setLogImp(LogImp imp) {
        logImp = imp;
    }

    public static void v(String tag, String msg) {
        write(android.util.Log.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(android.util.Log.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        write(android.util.Log.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(android.util.Log.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        write(android.util.Log.ERROR, tag, msg);
    }

    /** Fatal: written at android.util.Log.ASSERT priority. */
    public static void f(String tag, String msg) {
        write(android.util.Log.ASSERT, tag, msg);
    }

    private static void write(int priority, String tag, String msg) {
        LogImp imp = logImp;
        if (imp != null) {
            imp.write(priority, tag, msg);
        } else {
            android.util.Log.println(priority, tag, String.valueOf(msg));
        }
    }

    /** Where Log's calls go; priority is an android.util.Log priority. */
    public interface LogImp {
        void write(int priority, String tag, String msg);
    }
}
