/*
 * Card item for a KOL profile row: fan count, rank, nickname, id, head image URL and a subscribed
 * flag. FollowCallback flips the flag after a successful follow request. It reports the KOL type.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;
import com.tencent.mocmna.base.card.CardItem;

public class KolCardData extends CardItem{

    public int fansCount = 0;
    public int rank = 0;
    public String nickname = "";
    public String kolId = "";
    public String headImageUrl = "";
    public boolean subscribed = false;

    @Override
    public int getType() {
        return CardFactory.KOL;
    }
}
