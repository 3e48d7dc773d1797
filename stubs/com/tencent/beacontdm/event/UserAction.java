// Stand-in for the TDM edition of the Beacon SDK's UserAction class (not the real SDK): getQIMEI
// returns the system property stub.beacon.qimei (default "").
package com.tencent.beacontdm.event;

public final class UserAction {
    private UserAction() {
    }

    public static String getQIMEI() {
        return System.getProperty("stub.beacon.qimei", "");
    }
}
