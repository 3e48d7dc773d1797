/*
 * Card data for a team video. It adds a map from a team heading to its lines of text, which
 * VideoTeamCard lays out in two columns.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;

import java.util.HashMap;
import java.util.List;

public class TeamVideoData extends VideoCardData {
    /**
     * A HashMap keeps no insertion order, so which team lands in the left or right column follows
     * the map's iteration order.
     */
    public HashMap<String, List<String>> teams = new HashMap<>();

    @Override
    public int getCardType() {
        return CardFactory.TYPE_TEAM_VIDEO;
    }
}
