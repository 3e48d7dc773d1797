/*
 * Holds the shared application Context read by other helpers; both getters return null until
 * appContext is assigned.
 */
package com.tencent.tgpa.simple.e;

import android.content.Context;

public final class AppContext {
   public static Context appContext = null;

   public static String getAppPackageName() {
      return appContext != null ? appContext.getPackageName() : null;
   }

   public static String getFilesDirPath() {
      return appContext != null ? FileUtil.getStorageDir(appContext) : null;
   }
}
