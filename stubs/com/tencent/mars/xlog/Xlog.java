// Stand-in for Mars xlog's Xlog class (not the real SDK): appenderOpen opens a plain text file
// <logDir>/<namePrefix>.log (cacheDir when logDir is empty), and each line sent through Log is
// appended to it and, while console logging is on, to android.util.Log. The file is started
// over once it passes the maximum size. No compression or encryption.
package com.tencent.mars.xlog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Xlog implements Log.LogImp {
    private static final String TAG = "StubXlog";
    private static final String LEVELS = "??VDIWEF";

    public static volatile int level;
    public static volatile int mode;
    public static volatile String cacheDir;
    public static volatile String logDir;
    public static volatile String namePrefix;
    public static volatile String pubKey;
    public static volatile long maxFileSize = Long.MAX_VALUE;
    public static volatile boolean consoleLogOpen = true;
    /** The file being written, null until appenderOpen succeeds. */
    public static volatile File logFile;

    private static Writer writer;

    /** level: lines below this android.util.Log priority are dropped (0 or 1 keeps all). */
    public static synchronized void appenderOpen(int level, int mode, String cacheDir, String logDir,
                                                 String namePrefix, int compress, String pubKey) {
        Xlog.level = level;
        Xlog.mode = mode;
        Xlog.cacheDir = cacheDir;
        Xlog.logDir = logDir;
        Xlog.namePrefix = namePrefix;
        Xlog.pubKey = pubKey;
        String dir = logDir != null && !logDir.isEmpty() ? logDir : cacheDir;
        closeWriter();
        if (dir == null) {
            android.util.Log.w(TAG, "appenderOpen: no directory");
            return;
        }
        File folder = new File(dir);
        folder.mkdirs();
        logFile = new File(folder, namePrefix + ".log");
        openWriter(true);
    }

    public static void setMaxFileSize(long size) {
        maxFileSize = size;
    }

    public static void setConsoleLogOpen(boolean open) {
        consoleLogOpen = open;
    }

    @Override
    public void write(int priority, String tag, String msg) {
        // level is compared with android.util.Log priorities (VERBOSE 2 up to ASSERT 7), unlike
        // Mars xlog, whose own levels run from 0 for verbose to 5 for fatal; so passing xlog's
        // info level (2) here still keeps verbose and debug lines.
        if (priority < level) {
            return;
        }
        if (consoleLogOpen) {
            android.util.Log.println(priority, tag, String.valueOf(msg));
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        char letter = priority >= 0 && priority < LEVELS.length() ? LEVELS.charAt(priority) : '?';
        String line = time + " " + letter + "/" + tag + ": " + msg + "\n";
        synchronized (Xlog.class) {
            if (writer == null) {
                return;
            }
            try {
                if (logFile.length() > maxFileSize) {
                    closeWriter();
                    openWriter(false);
                    if (writer == null) {
                        return;
                    }
                }
                writer.write(line);
                writer.flush();
            } catch (IOException e) {
                android.util.Log.w(TAG, "write failed: " + e);
            }
        }
    }

    private static void openWriter(boolean append) {
        try {
            writer = new FileWriter(logFile, append);
        } catch (IOException e) {
            android.util.Log.w(TAG, "cannot open " + logFile + ": " + e);
            writer = null;
        }
    }

    private static void closeWriter() {
        if (writer != null) {
            try {
                writer.close();
            } catch (IOException ignored) {
                // the old file is given up either way
            }
            writer = null;
        }
    }
}
