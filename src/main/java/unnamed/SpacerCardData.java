/*
 * Card item with no fields that only reports the SPACER type.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;
import com.tencent.mocmna.base.card.CardItem;

public class SpacerCardData extends CardItem{

    @Override
    public int getType() {
        return CardFactory.SPACER;
    }
}
