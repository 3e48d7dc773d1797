/*
 * Checks the app's memory caches. The singleton caches keep the first value written under a key
 * and return null for a missing key. MemoryLruCache weighs entries by their size and evicts the
 * least recently used entry once its limit is passed.
 */
package com.tencent.mna.cache;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MemoryCacheTest {
    /** A put is read back; a second put under the same key keeps the first value. */
    @Test
    public void returnsWhatWasPutAndKeepsTheFirstWrite() {
        Application app = RuntimeEnvironment.getApplication();
        MemoryCache cache = MemoryCache.getSingleton(app);
        assertNull(cache.getStringsFromMemoryCache("video:1"));
        cache.addStringsToMemoryCache("video:1", new String[]{"a", "b"});
        // The second add under "video:1" is ignored, so the first array stays.
        cache.addStringsToMemoryCache("video:1", new String[]{"c"});
        assertArrayEquals(new String[]{"a", "b"}, cache.getStringsFromMemoryCache("video:1"));
        assertNull(cache.getStringsFromMemoryCache("video:2"));

        MemoryCacheStr strCache = MemoryCacheStr.getSingleton(app);
        strCache.addStringToMemoryCache("k", "first");
        strCache.addStringToMemoryCache("k", "second");
        assertEquals("first", strCache.getStringFromMemoryCache("k"));
    }

    /** Entries are weighed in KB of UTF-8 text and the least recently used one goes first. */
    @Test
    public void lruWeighsByKilobytesAndEvictsTheOldest() {
        // The limit is 4, weighed in KB; "a" takes 2 KB, "b" 1 KB and "small" very little.
        MemoryLruCache lru = new MemoryLruCache(4);
        char[] kb = new char[1024];
        java.util.Arrays.fill(kb, 'x');
        String oneKb = new String(kb);
        lru.put("a", new String[]{oneKb, oneKb});
        lru.put("b", new String[]{oneKb});
        lru.put("small", new String[]{"tiny"});
        assertEquals(3, lru.size());
        // Reading "a" makes it the most recent, leaving the access order as b, small, a.
        lru.get("a");
        // Adding 2 KB more passes the 4 KB limit, so eviction starts from "b", the oldest, and "a"
        // survives with both its strings.
        lru.put("c", new String[]{oneKb, oneKb});
        assertNull(lru.get("b"));
        assertEquals(2, lru.get("a").length);
    }
}
