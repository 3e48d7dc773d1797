// Stand-in for the zallalia file helper library (not the original), under the obfuscated names
// its callers use: file existence, readable sizes, and sharing a file.
package com.zallalia.android.lib.file;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Locale;

public class b {
    /** A byte count as text: B, KB, MB or GB. */
    public static String a(long size) {
        if (size < 1024) {
            return size + "B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, units[unit]);
    }

    public static class e {
        /** Whether a file exists at the path. */
        public static boolean a(String path) {
            return path != null && new File(path).exists();
        }

        public static String a(Long size) {
            return b.a(size == null ? 0 : size);
        }

        /** Offers the file to other apps through the system share sheet. */
        public static void a(Context context, String path, String mimeType) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
