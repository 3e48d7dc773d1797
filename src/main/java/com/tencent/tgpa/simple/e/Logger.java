/*
 * Logs to Android's logcat and, once enabled, appends timestamped lines to a log file. A static
 * level gates output: debug messages need level 3 and errors need level 6. The default of 1 prints
 * neither until enableVerboseLogging raises it to 7, and an open log file bypasses the gate for
 * both. enableFileLogging opens the shared append stream that writeToFile uses.
 */
package com.tencent.tgpa.simple.e;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class Logger {
   private static int level = 1;
   private static boolean fileLogEnabled = false;
   private static FileOutputStream logStream = null;


   public static void enableVerboseLogging() {
      level = 7;
   }

   public static void logDebug(String tag, String str) {
      if (level >= 3 || fileLogEnabled) {
         // Null becomes empty so the file line and Log.d both receive text instead of null.
         if (str == null) {
            str = "";
         }

         if (fileLogEnabled) {
            writeToFile(TimeUtil.format(TimeUtil.TimePattern.PATTERN2.pattern) + " " + tag + " : " + str + "\n");
         }

         Log.d(tag, str);
      }

   }

   public static void logMap(String tag, HashMap<String, String> map) {
      if (level >= 3 || fileLogEnabled) {
         Iterator iterator = map.entrySet().iterator();

         while (iterator.hasNext()) {
            // Each entry goes through logDebug under tag TGPA, with the caller's tag kept as a
            // prefix inside the message.
            Map.Entry<String, String> entry = (Map.Entry) iterator.next();
            logDebug("TGPA", tag + ": key: " + entry.getKey() + " , value: " + (String) entry.getValue());
         }
      }

   }

   public static boolean enableFileLogging(String logFilePath) {
      if (logFilePath == null) {
         return false;
      } else {
         File file = new File(logFilePath);
         // The file must already exist and be readable; a missing file is not created, so the
         // method returns false.
         if (file.exists() && file.canRead()) {
            fileLogEnabled = true;

            try {
               // Start a fresh log once it grows past 10 MB
               if (file.length() > 10485760L) {
                  file.delete();
                  file.createNewFile();
               }

               logStream = new FileOutputStream(file, true);
            } catch (Exception e) {
               e.printStackTrace();
               // Opening the stream failed, so output falls back to the level gate alone.
               fileLogEnabled = false;
            }
         }

         return fileLogEnabled;
      }
   }

   public static void logInfo(String str) {
      logDebug("TGPA", str);
   }

   public static void logError(String tag, String str) {
      if (level >= 6 || fileLogEnabled) {
         if (fileLogEnabled) {
            writeToFile(TimeUtil.format(TimeUtil.TimePattern.PATTERN2.pattern) + " " + tag + " : " + str + "\n");
         }

         Log.e(tag, str);
      }

   }

   private static void writeToFile(String logStr) {
      try {
         if (logStream != null) {
            logStream.write(logStr.getBytes());
            logStream.flush();
         }
      } catch (IOException e) {
         e.printStackTrace();
      }

   }
}
