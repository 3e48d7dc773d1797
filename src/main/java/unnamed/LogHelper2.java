/*
 * Sets up Tencent Mars Xlog file logging for the current process, then offers static
 * level-specific calls that all forward to LogWriter. initialize should run first: it opens the
 * Xlog appender, installs Xlog as the Log implementation, syncs LogWriter's console switch, and
 * then initializes FileLogger with the same console flag. The remaining methods keep no state;
 * they only pick a level and an optional tag, and turn objects or exceptions into text.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;
import com.tencent.mna.lib.utils.device.OSUtils;
import com.tencent.mocmna.framework.MnaContext;

import java.io.File;

import kotlin.text.Regex;

public class LogHelper2 {
  /**
   * Passed to Xlog.setMaxFileSize: 10 * 1024 * 1024 = 10,485,760 bytes.
   */
  private static final int MAX_LOG_FILE_SIZE = 10 * 1024 * 1024;
  private static final String XLOG_KEY = "YOUR_XLOG_PUBLIC_KEY";

  /**
   * Xlog is opened before FileLogger is initialized, and both get the same console flag.
   */
  public static void initialize(Context context, boolean logConsoleEnable) {
    openXlogAppender(context, logConsoleEnable);
    FileLogger.INSTANCE.init(context, logConsoleEnable);
  }

  private static void openXlogAppender(Context context, boolean logConsoleEnable) {
    String pid = context.getPackageName();
    String processName = OSUtils.getProcessName(android.os.Process.myPid());
    String name = "";
    // Builds a per-process suffix so each process writes its own Xlog files; if either name is
    // empty the suffix stays empty.
    if (!TextUtils.isEmpty(pid) && !TextUtils.isEmpty(processName)) {
      // The package name followed by any colons becomes an underscore: package com.a.b with
      // process com.a.b:push gives _push, and the main process com.a.b gives _.
      name = new Regex("" + pid + ":*").replace(processName, "_");
    }

    final String appName = "mocmna_" + MnaContext.INSTANCE.getDeviceKey() + "_ex" + name;
    String xlogPath = context.getFilesDir().getAbsolutePath() + File.separator + "xlog" + name;
    String mnaLogPath = MnaContext.INSTANCE.getLogPath();

    final int compress = 0;
    Xlog.appenderOpen(1, 0, xlogPath, mnaLogPath, appName, compress, XLOG_KEY);
    Xlog.setMaxFileSize(MAX_LOG_FILE_SIZE);
    Xlog.setConsoleLogOpen(logConsoleEnable);

    // Log calls are routed to Xlog only after the appender has been opened and sized.
    Log.setLogImp(new Xlog());
    setConsoleLogEnabled(logConsoleEnable);
  }

  public static void setConsoleLogEnabled(boolean flag) {
    LogWriter.setConsoleLogEnabled(flag);
  }

  public static boolean isConsoleLogEnabled() {
    return LogWriter.isConsoleLogEnabled();
  }

  public static void logInfoTagged(String tag, String s) {
    LogWriter.info(tag, s);
  }

  public static void logInfo(String s) {
    LogWriter.info(s);
  }

  public static void logVerbose(Object obj) {
    LogWriter.verbose(obj.toString());
  }

  public static void logDebugTagged(String tag, String s) {
    LogWriter.debug(tag, s);
  }

  /**
   * Despite its Verbose name this writes through LogWriter.debug; obj must be non-null because
   * toString is called on it.
   */
  public static void logVerboseTagged(String tag, Object obj) {
    LogWriter.debug(tag, obj.toString());
  }

  public static void logBundle(Bundle bundle) {
    LogWriter.logBundle(bundle);
  }

  public static void logIntent(Intent intent) {
    LogWriter.logIntent(intent);
  }

  public static void logIntentTagged(String tag, Intent intent) {
    LogWriter.logIntent(tag, intent);
  }

  public static void logDebug(String s) {
    LogWriter.debug(s);
  }

  public static void logWarning(String s) {
    LogWriter.warning(s);
  }

  public static void logWarningTagged(String tag, String s) {
    LogWriter.warning(tag, s);
  }

  public static void logError(String s) {
    LogWriter.error(s);
  }

  public static void logErrorTagged(String tag, String s) {
    LogWriter.error(tag, s);
  }

  /**
   * Only the message is logged, with no stack trace; a null message prints as Exception: null.
   */
  public static void logException(Exception e) {
    LogWriter.error("Exception: " + e.getMessage());
  }

  public static void logExceptionTagged(String tag, Exception e) {
    LogWriter.error(tag, "Exception: " + e.getMessage());
  }

  public static void logThrowableTagged(String tag, Throwable throwable) {
    LogWriter.error(tag, throwable.toString());
  }

  public static void logFatal(String s) {
    LogWriter.fatal(s);
  }

  public static void logFatalTagged(String tag, String s) {
    LogWriter.fatal(tag, s);
  }

  public static void debug(String s) {
    LogWriter.debug(s);
  }

  public static void verbose(String s) {
    LogWriter.verbose(s);
  }

  public static void error(String s) {
    LogWriter.error(s);
  }

  public static void printException(Throwable throwable) {
    // Unlike logException, this logs the full stack trace text produced by android.util.Log.
    LogWriter.error(android.util.Log.getStackTraceString(throwable));
  }

}
