/*
 * Keeps one process-wide bitmap cache with room for an eighth of the maximum heap. Entries are
 * stored under the MD5 hex of the caller's key. getSingleton builds the cache lazily with
 * double-checked locking, and add and get hash the key the same way, so a lookup finds what was
 * stored.
 */
package com.tencent.mna.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BitmapMemoryCache {
    private final LruCache<String, Bitmap> mMemoryCache;

    private BitmapMemoryCache(Context context) {
        // cache capacity in KB: one eighth of the maximum heap
        final int maxMemoryInKB = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        mMemoryCache = new BitmapLruCache(maxMemoryInKB);
    }

    /**
     * The field is volatile so that the double-checked locking in getSingleton gives other threads
     * a fully built instance.
     */
    private volatile static BitmapMemoryCache bitmapMemoryCacheSingleton = null;

    public static BitmapMemoryCache getSingleton(Context context) {
        if (bitmapMemoryCacheSingleton == null) {
            synchronized (BitmapMemoryCache.class) {
                if (bitmapMemoryCacheSingleton == null) {
                    bitmapMemoryCacheSingleton = new BitmapMemoryCache(context);
                }
            }
        }
        return bitmapMemoryCacheSingleton;
    }

    public void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        // An existing entry is never replaced, so a second add with the same key keeps the first
        // bitmap.
        if (getBitmapFromMemoryCache(key) == null) {
            mMemoryCache.put(md5(key), bitmap);
        }
    }

    public Bitmap getBitmapFromMemoryCache(String key) {
        key = md5(key);
        return mMemoryCache.get(key);
    }

    private String md5(String str) {
        // Null and empty keys both hash to the empty string, so they share one slot.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
            byte[] bytes = messageDigest.digest(str.getBytes());

            String md5Str = "";
            for (int b : bytes) {
                // Masking with 0xFF maps a negative byte into 0–255, and a lone digit gets a
                // leading zero (0x0A becomes "0a"), so the 16 digest bytes always give 32 hex
                // characters.
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) {
                    md5Str += ("0" + s);
                } else {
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
