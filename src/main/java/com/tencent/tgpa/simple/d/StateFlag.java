/*
 * Holds two process-wide flags; enabled can only be turned on, initialized is freely writable.
 */
package com.tencent.tgpa.simple.d;

public final class StateFlag {
   private static boolean enabled = false;
   public static boolean initialized = false;

   public static boolean isEnabled() {
      return enabled;
   }

   public static void enable() {
      enabled = true;
   }
}
