/*
 * Card item carrying a single name string, reported to the card factory as the name card type.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;
import com.tencent.mocmna.base.card.CardItem;

public class NameData extends CardItem {
    public String name;

    public NameData(String name) {
        this.name = name;
    }

    @Override
    public int getCardType() {
        return CardFactory.TYPE_NAME;
    }
}
