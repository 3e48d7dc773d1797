/*
 * On API 28 and up, the calling process's own name comes from Application; any other pid is read
 * from its /proc cmdline file.
 */
package com.tencent.mna.lib.utils.device;

import java.io.BufferedReader;
import java.io.FileReader;

/** Process facts. */
public class OSUtils {
    /** The name of the process with this pid (from the system for this process), or null when it cannot be read. */
    public static String getProcessName(int pid) {
        if (pid == android.os.Process.myPid() && android.os.Build.VERSION.SDK_INT >= 28) {
            return android.app.Application.getProcessName();
        }
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"))) {
            String line = reader.readLine();
            if (line == null) {
                return null;
            }
            line = line.trim();
            // trim already strips trailing NUL padding, since '\0' is below space; indexOf cuts at
            // the first NUL ending the first argument, so "proc:x\0arg" gives "proc:x".
            int end = line.indexOf('\0');
            return end >= 0 ? line.substring(0, end) : line;
        } catch (Exception e) {
            return null;
        }
    }
}
