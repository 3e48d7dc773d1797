/*
 * Measures a string entry by its UTF-8 byte length in kilobytes, to match a capacity given in KB.
 */
package com.tencent.mna.cache;

import android.util.LruCache;

import java.io.UnsupportedEncodingException;

class MemoryStrLruCache extends LruCache<String, String> {

    MemoryStrLruCache(int maxSizeInKB) {
        super(maxSizeInKB);
    }

    @Override
    protected int sizeOf(String s, String st) {
        int charTem = 0;
        try {
            charTem = st.getBytes("utf-8").length;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Truncation means a string under 1024 UTF-8 bytes counts as 0 toward capacity.
        return charTem / 1024;
    }
}
