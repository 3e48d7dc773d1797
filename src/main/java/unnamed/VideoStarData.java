/*
 * Video info data for star cards, reporting the same card type as VideoInfoData.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;

public class VideoStarData extends VideoInfoData {
    @Override
    public int getCardType() {
        return CardFactory.TYPE_VIDEO_INFO;
    }
}
