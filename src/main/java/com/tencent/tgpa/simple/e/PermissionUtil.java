/*
 * True when the app lacks a permission; any exception, such as an unset appContext, also counts as
 * denied.
 */
package com.tencent.tgpa.simple.e;

public final class PermissionUtil {
   public static boolean isPermissionDenied(String perm) {
      try {
         String packageName = AppContext.appContext.getPackageName();
         return AppContext.appContext.getPackageManager().checkPermission(perm, packageName) != 0;
      } catch (Exception e) {
         e.printStackTrace();
         return true;
      }
   }
}
