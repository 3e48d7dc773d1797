/*
 * Star video data reported to the factory as the J card type.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;

public class VideoJCard extends VideoStarData {
    @Override
    public int getCardType() {
        return CardFactory.TYPE_VIDEO_J;
    }
}
