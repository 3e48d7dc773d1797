package com.tencent.mna.lib.utils;

import java.util.Random;

/** Random numbers for picking list entries. */
public class MathUtils {
    /**
     * One Random is shared by every call.
     */
    private static final Random RANDOM = new Random();

    /** A number from min (included) to max (excluded); min when the range is empty. */
    public static int getRandNumByLimit(int min, int max) {
        if (max <= min) {
            return min;
        }
        // Example: (3, 7) gives 3, 4, 5 or 6; (5, 5) gives 5.
        return min + RANDOM.nextInt(max - min);
    }
}
