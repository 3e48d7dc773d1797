/*
 * Checks how WifiManagerWrapper classifies the active network. setActive swaps Robolectric's
 * shadow ConnectivityManager to a network of a chosen type, subtype and state. getNetType and
 * getNetTypeName are read after each swap.
 */
package com.tencent.mna.lib.devices;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WifiManagerWrapperTest {
    /**
     * The arguments to ShadowNetworkInfo.newInstance are the detailed state, type, subtype,
     * availability and state; the network is always marked available, and only the connected flag
     * varies.
     */
    private static void setActive(Application app, int type, int subType, boolean connected) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                type, subType, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    /** Robolectric's default network is a connected EDGE one: it counts as 2G, by the app's classes. */
    @Test
    public void netTypeFollowsTheActiveNetwork() {
        Application app = RuntimeEnvironment.getApplication();
        WifiManagerWrapper wrapper = WifiManagerWrapper.Companion.getInstance();
        // Nothing has been swapped yet, so this reads Robolectric's default network.
        assertEquals(WifiManagerWrapper.NET_2G, wrapper.getNetType(app));
        assertEquals("2G", wrapper.getNetTypeName(app));

        setActive(app, ConnectivityManager.TYPE_WIFI, 0, true);
        assertEquals(WifiManagerWrapper.NET_WIFI, wrapper.getNetType(app));
        assertEquals("WiFi", wrapper.getNetTypeName(app));
        // A mobile network with an unknown subtype is named "4G", not "Unknown".
        setActive(app, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UNKNOWN, true);
        assertEquals("4G", wrapper.getNetTypeName(app));
        // HSPAP is classed as 3G and NR as 5G.
        setActive(app, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_HSPAP, true);
        assertEquals("3G", wrapper.getNetTypeName(app));
        setActive(app, ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_NR, true);
        assertEquals("5G", wrapper.getNetTypeName(app));
        // A disconnected network counts as none even though its type is Wi-Fi.
        setActive(app, ConnectivityManager.TYPE_WIFI, 0, false);
        assertEquals(WifiManagerWrapper.NET_NULL, wrapper.getNetType(app));
        assertEquals("Unknown", wrapper.getNetTypeName(app));
    }
}
