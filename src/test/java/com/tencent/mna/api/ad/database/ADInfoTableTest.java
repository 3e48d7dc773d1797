/*
 * Robolectric test of the ad store behind ADInfoDBManager. It saves two ads that share an item id,
 * checks that only the later one is kept, then deletes it and checks that the store is empty
 * again.
 */
package com.tencent.mna.api.ad.database;

import com.tencent.mna.api.ad.api.ADResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.GsonHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ADInfoTableTest {
    /**
     * Builds an ad response with errCode 0 whose report.itemid is the id that getADInfo and
     * delAdInfo look up; only pic differs between the two saves.
     */
    private static String ad(String itemid, String pic) {
        return "{\"errCode\":0,\"content\":{\"flag\":1,\"pic\":\"" + pic + "\",\"icon\":\"i.png\","
                + "\"tagCdnChannelUrls\":{\"url\":\"http://cdn.example/" + itemid + ".apk\"},"
                + "\"report\":{\"itemid\":\"" + itemid + "\"}}}";
    }

    @Test
    public void savedAdIsKeptOncePerIdAndDeleted() {
        // The store must start empty, or hadAD would already be true.
        assertFalse(ADInfoDBManager.INSTANCE.hadAD());
        String first = ad("a1", "old.png");
        String second = ad("a1", "new.png");
        // Each save takes both the parsed response and the raw JSON it came from.
        assertTrue(ADInfoDBManager.INSTANCE.saveADInfo(GsonHolder.gson.fromJson(first, ADResponse.class), first));
        assertTrue(ADInfoDBManager.INSTANCE.saveADInfo(GsonHolder.gson.fromJson(second, ADResponse.class), second));
        assertTrue(ADInfoDBManager.INSTANCE.hadAD());
        // Reading "a1" gives the second save's pic, so saving the same id again replaced the first
        // entry.
        assertEquals("new.png", ADInfoDBManager.INSTANCE.getADInfo("a1").getContent().getPic());
        assertTrue(ADInfoDBManager.INSTANCE.delAdInfo("a1"));
        assertFalse(ADInfoDBManager.INSTANCE.hadAD());
        assertNull(ADInfoDBManager.INSTANCE.getADInfo("a1"));
    }
}
