/*
 * Card data for one network device shown by RouterInfoCard, holding its address details, a device
 * type code and a duplicate count.
 */
package unnamed;

import com.tencent.mocmna.base.card.BaseCardData;
import com.tencent.mocmna.base.card.CardType;

public class RouterInfoData extends BaseCardData {
    public String manufacturer;
    public String ip;
    public String mac;
    public String deviceName;
    public String ssid;
    public int deviceType;
    /**
     * The card appends this count to the IP only when it is greater than 1.
     */
    public int duplicateCount;
    /**
     * Not set by the constructor; callers set it after construction to mark this device, which
     * adds a prefix to the IP label.
     */
    public boolean isLocal = false;

    /**
     * These values match the literal case labels in RouterInfoCard's switch.
     */
    public static final int TYPE_PHONE = 0;
    public static final int TYPE_PAD = 1;
    public static final int TYPE_MAC = 2;
    public static final int TYPE_DESKTOP = 3;
    public static final int TYPE_ROUTER = 4;
    public static final int TYPE_CAMERA = 5;
    public static final int TYPE_UNKNOWN = 6;

    /**
     * @param deviceType
     * //0 Phone
     * //1 Pad
     * //2 Mac
     * //3 DeskTop
     * //4 Router
     * //5 Camera
     * //6 Unknown
     */
    public RouterInfoData(String manufacturer, String ip, String mac, String deviceName,
                          String ssid, int deviceType,int duplicateCount) {
        this.manufacturer = manufacturer;
        this.ip = ip;
        this.mac = mac;
        this.deviceName = deviceName;
        this.ssid = ssid;
        this.deviceType = deviceType;
        this.duplicateCount=duplicateCount;

    }

    @Override
    public int getCardType() {
        return CardType.ROUTER_INFO;
    }
}
