/*
 * Checks fixed rules with set inputs: gauge colour thresholds in OKUtil, the adjusted memory
 * figure in OKDeepCleanPHelper and the log cache in OKLogUtil. Only the memory test needs the
 * application context.
 */
package com.tencent.onekey;

import com.tencent.onekey.util.OKDeepCleanPHelper;
import com.tencent.onekey.util.OKLogUtil;
import com.tencent.onekey.util.OKUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OKRulesTest {

    /** Gauge colours: memory from 80 % and disk from 90 % are red, the values at the edges included. */
    @Test
    public void gaugeColoursIncludeTheirLowerEdge() {
        // First argument picks the gauge, 0 for memory and 1 for disk; 79 against 80 and 89
        // against 90 test each threshold from both sides.
        assertEquals(0xffffc201, OKUtil.getLvColor(0, 79, true));
        assertEquals(0xffe52828, OKUtil.getLvColor(0, 80, true));
        assertEquals(0xffffc201, OKUtil.getLvColor(1, 89, false));
        assertEquals(0xffe52828, OKUtil.getLvColor(1, 90, false));
    }

    /** The once-a-day adjusted memory figure never goes past 100 %: from 92 % on it is shown as is. */
    @Test
    public void adjustedMemoryStaysWithinHundred() {
        // Turns the adjustment on for this app so getNewMem applies it.
        OKDeepCleanPHelper.setIsNeedP(RuntimeEnvironment.getApplication());
        // Repeated because the figure for 60 is only bounded from below, not fixed, so one call
        // could miss an out-of-range value.
        for (int i = 0; i < 50; i++) {
            assertEquals(92, OKDeepCleanPHelper.getNewMem(92));
            assertTrue(OKDeepCleanPHelper.getNewMem(60) >= 60);
        }
    }

    /** The log cache keeps what is logged, for the hidden log switch's readers. */
    @Test
    public void logCacheKeepsMessages() {
        OKLogUtil.d("tag", "first");
        OKLogUtil.e("second");
        // d joins tag and message with "-->" and e adds the message alone, with no separator
        // between entries; endsWith allows earlier entries in the cache, and the whole cache is
        // the failure message.
        assertTrue(OKLogUtil.getLogCache(), OKLogUtil.getLogCache().endsWith("tag-->firstsecond"));
    }
}
