/*
 * Caches bitmaps in an LruCache whose entry sizes are counted in kilobytes, so that they match a
 * capacity given in KB.
 */
package com.tencent.mna.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapLruCache extends LruCache<String, Bitmap> {

    BitmapLruCache(int maxSizeInKB) {
        super(maxSizeInKB);
    }

    @Override
    protected int sizeOf(String s, Bitmap bitmap) {
        // Integer division truncates, so a bitmap smaller than 1024 bytes counts as 0.
        return bitmap.getByteCount() / 1024;
    }
}
