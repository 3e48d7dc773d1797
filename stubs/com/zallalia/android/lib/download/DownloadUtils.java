// Stand-in for the zallalia download library (not the original): downloads one file over HTTP
// into its folder and checks its MD5 when one is given; a file already there is handed on as done.
package com.zallalia.android.lib.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class DownloadUtils {
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_MD5 = -2;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void startDownload(Context context, DownloadItem item, DownloadListener listener) {
        final File target = targetFile(context, item.fileName, item.filePath);
        if (getStatus(context, item.fileName, item.filePath, item.md5, true) == 5) {
            // The file is already here: it is handed on without a new download.
            MAIN.post(() -> listener.onSuccess(target.getPath()));
            return;
        }
        new Thread(() -> download(item, target, listener), "zallalia-download").start();
    }

    /** 0 nothing downloaded, 3 a part file is there, 5 the file is there (with the right MD5 when checkMd5). */
    public static int getStatus(Context context, String fileName, String path, String md5, boolean checkMd5) {
        File target = targetFile(context, fileName, path);
        if (target.exists()) {
            return !checkMd5 || md5 == null || md5.isEmpty() || md5.equalsIgnoreCase(md5Of(target)) ? 5 : 0;
        }
        return new File(target.getPath() + ".tmp").exists() ? 3 : 0;
    }

    private static File targetFile(Context context, String fileName, String path) {
        File folder = path != null && !path.isEmpty() ? new File(path) : context.getExternalFilesDir("download");
        if (folder == null) {
            folder = new File(context.getFilesDir(), "download");
        }
        return new File(folder, fileName);
    }

    private static void download(DownloadItem item, File target, DownloadListener listener) {
        File temp = new File(target.getPath() + ".tmp");
        try {
            target.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(item.downloadURL).openConnection();
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                MAIN.post(() -> listener.onError(code, "http " + code));
                return;
            }
            long total = connection.getContentLengthLong();
            long current = 0;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int read; (read = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, read);
                    current += read;
                    listener.onProgress(total, current);
                }
            }
            if (item.md5 != null && !item.md5.isEmpty() && !item.md5.equalsIgnoreCase(md5Of(temp))) {
                temp.delete();
                MAIN.post(() -> listener.onError(ERROR_MD5, "md5 mismatch"));
                return;
            }
            target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("rename to " + target);
            }
            MAIN.post(() -> listener.onSuccess(target.getPath()));
        } catch (IOException e) {
            MAIN.post(() -> listener.onError(ERROR_NETWORK, e.toString()));
        }
    }

    private static String md5Of(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte value : digest.digest()) {
                hex.append(String.format("%02x", value));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
