/*
 * Card data for one gold bill row; getCardType returns CardFactory.PROFILE_GOLD_BILL as its card
 * type.
 */
package unnamed;

import com.tencent.mocmna.base.card.BaseCardData;
import com.tencent.mocmna.base.card.CardFactory;

/** One row of the gold bill: when, for what, and the gold it changed. */
public class GoldBillData extends BaseCardData {
    public String time;
    public String title;
    public String value;

    @Override
    public int getCardType() {
        return CardFactory.PROFILE_GOLD_BILL;
    }
}
