/*
 * Card item holding a single drawable resource id, -1 by default, for an IMAGE card.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;
import com.tencent.mocmna.base.card.CardItem;

public class ImageCardData extends CardItem {

    public int iconRes = -1;

    public ImageCardData() {}

    public ImageCardData(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public int getType() {
        return CardFactory.IMAGE;
    }

    public static final int TYPE_1 = 1;
}
