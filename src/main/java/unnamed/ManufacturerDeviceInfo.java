/*
 * A plain holder filled from the white list; enabled is kept as text, not as a boolean.
 */
package unnamed;

/** One entry of the makers' dual Wi-Fi white list (manufacturerDualWifiWhiteList). */
public class ManufacturerDeviceInfo {
    public String brand;
    public String name;
    public String enabled;
    public String device;
}
