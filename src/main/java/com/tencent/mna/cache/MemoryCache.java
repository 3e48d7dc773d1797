/*
 * Keeps one process-wide cache of string arrays with room for an eighth of the maximum heap.
 * Entries are stored under the MD5 hex of the caller's key. getSingleton creates it lazily with
 * double-checked locking, and both add and get hash the key the same way, so that lookups line up
 * with stores.
 */
package com.tencent.mna.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MemoryCache {

    private final LruCache<String, String[]> mMemoryCache;

    private MemoryCache(Context context) {
        // cache capacity in KB: one eighth of the maximum heap
        final int maxMemoryInKB = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        mMemoryCache = new MemoryLruCache(maxMemoryInKB);
    }

    /**
     * The field is volatile so that the double-checked locking below gives other threads a fully
     * constructed cache.
     */
    private volatile static MemoryCache memoryCacheSingleton = null;

    public static MemoryCache getSingleton(Context context) {
        if (memoryCacheSingleton == null) {
            synchronized (MemoryCache.class) {
                if (memoryCacheSingleton == null) {
                    memoryCacheSingleton = new MemoryCache(context);
                }
            }
        }
        return memoryCacheSingleton;
    }

    public void addStringsToMemoryCache(String key, String[] chars) {
        // Add only stores when nothing is cached under the key, so a repeated add leaves the first
        // array in place.
        if (getStringsFromMemoryCache(key) == null) {
            mMemoryCache.put(md5(key), chars);
        }
    }

    public String[] getStringsFromMemoryCache(String key) {
        key = md5(key);
        return mMemoryCache.get(key);
    }

    private String md5 (String str) {
        // Null and empty keys both become the empty string, so they share a single entry.
        if(TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(str.getBytes());

            String md5Str = "";
            for (int b : bytes) {
                // The 0xFF mask turns a signed byte into 0–255, and padding single digits (0x05 to
                // "05") keeps each byte at two characters.
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) {
                    md5Str += ("0" + s);
                }else {
                    md5Str += s;
                }
            }
            return md5Str;

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return "";
    }

}
