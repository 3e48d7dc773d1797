/*
 * Streams the file through MessageDigest in 8 KB chunks, so large files are never held whole, then
 * hex-encodes the 16-byte digest.
 */
package com.tencent.mna.lib.utils.encypt;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/** MD5 of a file as 32 lower-case hex digits. */
public class MD5 {
    /** The file's MD5, or "" when it cannot be read. */
    public static String getFileMD5(String path) {
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte value : digest.digest()) {
                // %02x on a byte formats it unsigned, so -1 becomes "ff" and 10 becomes "0a".
                hex.append(String.format("%02x", value));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
