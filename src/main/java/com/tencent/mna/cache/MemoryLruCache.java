/*
 * Measures a string-array entry as the total UTF-8 byte length of its elements in kilobytes, so
 * that the cache's KB capacity bounds the text held.
 */
package com.tencent.mna.cache;

import android.util.LruCache;

import java.io.UnsupportedEncodingException;

class MemoryLruCache extends LruCache<String, String[]> {

    MemoryLruCache(int maxSizeInKB) {
        super(maxSizeInKB);
    }

    @Override
    protected int sizeOf(String s, String[] chars) {
        int charTem = 0;
        for (String st: chars){
            try {
                charTem += st.getBytes("utf-8").length;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The division comes after the sum, so three 500-byte strings count as 1 KB rather than 0.
        return charTem / 1024;
    }
}
