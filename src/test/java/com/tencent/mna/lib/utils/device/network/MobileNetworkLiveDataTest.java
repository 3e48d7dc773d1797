/*
 * Robolectric test that feeds one signal-strength callback straight to MobileSignalListener and
 * checks that MobileNetworkLiveData then holds the level, dBm and sinr together.
 */
package com.tencent.mna.lib.utils.device.network;

import android.os.Looper;
import android.telephony.SignalStrength;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MobileNetworkLiveDataTest {

    /** One signal callback sets level, dBm and sinr back to back; all three reach the live data. */
    @Test
    public void aSignalCallbackKeepsEveryField() {
        // The no-argument constructor is reached through reflection, so the strength holds default
        // values.
        SignalStrength strength = ReflectionHelpers.callConstructor(SignalStrength.class);
        new MobileNetworkWrapper.MobileSignalListener(RuntimeEnvironment.getApplication()).onSignalStrengthsChanged(strength);
        // The live data is updated through the main looper, so it is idled before the value is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        MobileNetworkInfo info = MobileNetworkLiveData.INSTANCE.getValue();
        assertEquals(strength.getLevel(), info.getSignalLevel());
        assertEquals(strength.getDbm(), info.getSignalValue());
        // For this default strength the sinr is expected to be 65535.
        assertEquals(65535, info.getSignalSinr());
    }
}
