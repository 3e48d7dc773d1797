/*
 * Converts reported frequencies with the standard 5 MHz channel spacing.
 */
package com.tencent.mna.lib.utils.device.network;

/** Wi-Fi values worked out from what the system reports. */
public class NetworkValueUtils {

    /** The Wi-Fi channel of a frequency in MHz (2.4 GHz and 5 GHz bands), -1 when it is in neither. */
    public static int getWifiChannelByFrequency(int frequency) {
        if (frequency == 2484) {
            return 14;
        }
        if (frequency >= 2412 && frequency < 2484) {
            // Example: 2412 gives 1, 2437 gives 6, and 2472 gives 13.
            return (frequency - 2407) / 5;
        }
        if (frequency >= 5170 && frequency <= 5825) {
            // Example: 5180 gives 36, and 5825 gives 165.
            return (frequency - 5000) / 5;
        }
        return -1;
    }
}
