/*
 * A plain card item for one bandwidth test, with text fields defaulting to empty and numbers to
 * zero.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardItem;

/** One bandwidth test result; speeds in Mbit/s, date in milliseconds. */
public class BandwidthDetectData extends CardItem {
    public String networkType = "";
    public String wifiSsid = "";
    public long date = 0;
    public double uploadSpeed = 0;
    public double downloadSpeed = 0;
}
