/*
 * File helpers for picking the app storage directory, reading a whole file into a String, and
 * checking whether a path exists; none of them create files.
 */
package com.tencent.tgpa.simple.e;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public final class FileUtil {
   public static String getStorageDir(Context context) {
      // External app storage is preferred; the internal files directory is used when
      // getExternalFilesDir returns null because external storage is unavailable.
      File filesDir = context.getExternalFilesDir("");
      if (filesDir == null) {
         filesDir = context.getFilesDir();
      }

      return filesDir.getPath();
   }

   public static String readFile(String filePath) throws IOException {
      File file = new File(filePath);
      // Missing or unreadable files return null rather than throwing; a failed read is only logged
      // and keeps what was read so far, but a failing close still throws IOException.
      if (file.exists() && file.canRead()) {
         FileInputStream inputStream = new FileInputStream(file);
         byte[] buffer = new byte[1024];
         StringBuilder sb = new StringBuilder();

         try {
            int len;
            while ((len = inputStream.read(buffer)) > 0) {
               sb.append(new String(buffer, 0, len));
            }
         } catch (Exception e) {
            Logger.logInfo("FileUtil:readFile: exception.");
         } finally {
            inputStream.close();
         }

         return sb.toString();
      } else {
         return null;
      }
   }

   public static boolean fileExists(String path) {
      if (path == null) {
         return false;
      } else {
         File appStateFile = new File(path);
         return appStateFile.exists();
      }
   }
}
