/*
 * Card data for one profile section entry, holding a numeric section type and a title, and
 * reporting the profile-item card type so the card framework can choose its view.
 */
package unnamed;

import com.tencent.mocmna.base.card.BaseCardData;
import com.tencent.mocmna.base.card.CardType;

public class ProfileItemData extends BaseCardData {

    public int sectionType=0;
    public String sectionTitle="";


    public ProfileItemData(int sectionType, String sectionTitle) {
        this.sectionType = sectionType;
        this.sectionTitle = sectionTitle;
    }

    @Override
    public int getCardType() {
        return CardType.PROFILE_ITEM;
    }
}
