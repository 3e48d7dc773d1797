/*
 * Checks DeviceInfo's WiFi readers and network classification against Robolectric's WifiManager
 * and ConnectivityManager shadows. The test first reads an unconfigured manager, then installs
 * connection and DHCP info through the shadows and compares each getter. Finally it marks the
 * active network as WiFi and compares the class returned for two addresses.
 */
package com.tencent.mna.utils.device;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.tencent.mocmna.framework.MnaContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {

    /** The WiFi helpers give what Robolectric's WifiManager reports; a second WiFi address turns WiFi into dual WiFi. */
    @Test
    public void wifiValuesComeFromTheSystem() {
        Application app = RuntimeEnvironment.getApplication();
        MnaContext.INSTANCE.init(app);
        WifiManager wifi = DeviceInfo.getWifiManager(app);
        // With no connection info set yet, the link speed reads -1.
        assertEquals(-1, DeviceInfo.getWifiLinkSpeed(wifi));

        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setLinkSpeed(54);
        shadowOf(info).setRssi(-60);
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        // DhcpInfo keeps the first octet in the lowest byte: 192 in bits 0–7, 168 in 8–15, 1 in
        // 16–23 and 1 in 24–31.
        dhcp.gateway = 1 << 24 | 1 << 16 | 168 << 8 | 192; // 192.168.1.1 as DhcpInfo holds it
        shadowOf(wifi).setDhcpInfo(dhcp);

        assertEquals("home", DeviceInfo.getWifiSsid(wifi));
        // The BSSID was set in lower case, and the expected result is upper case.
        assertEquals("AA:BB:CC:DD:EE:FF", DeviceInfo.getWiFiBssID(wifi));
        assertEquals(54, DeviceInfo.getWifiLinkSpeed(wifi));
        assertEquals(-60, DeviceInfo.getWifiRssi(wifi));
        assertEquals("192.168.1.1", DeviceInfo.getGatewayIp(wifi));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(DeviceInfo.NETWORK_CLASS_WIFI_WIFI, DeviceInfo.getNetworkType(app, "10.0.0.7"));
        // 256 is outside the 0–255 range of an IPv4 octet, and with that address the class stays
        // plain WiFi.
        assertEquals(DeviceInfo.NETWORK_CLASS_WIFI, DeviceInfo.getNetworkType(app, "10.0.0.256"));
    }
}
