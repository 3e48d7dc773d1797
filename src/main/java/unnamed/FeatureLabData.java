/*
 * Card item for a feature-lab entry: an icon resource, a title, a description and an int field
 * named deviceName. It reports the FEATURE_LAB type so the card factory can pick its holder.
 * toString prints the title, description and deviceName.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;
import com.tencent.mocmna.base.card.CardItem;

public class FeatureLabData extends CardItem {
    /**
     * -1 means no icon of its own. FeatureLabViewHolder loads iconRes only when it is above zero.
     */
    public int iconRes = -1;
    public String title = "";
    public String description = "";
    public int deviceName = -1;

    public FeatureLabData(){}

    public FeatureLabData(int iconRes, String title, String description, int deviceName){
        this.iconRes = iconRes;
        this.title = title;
        this.description = description;
        this.deviceName = deviceName;
    }

    @Override
    public int getType() {
        return CardFactory.FEATURE_LAB;
    }

    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    @Override
    public String toString() {
        return "FeatureLabData{" +
                "title='" + title + '\'' +
                ", description='" + description + '\'' +
                ", mDeviceName=" + deviceName +
                '}';
    }
}
