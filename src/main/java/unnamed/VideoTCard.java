/*
 * Video info data reported to the factory as the T card type.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;

public class VideoTCard extends VideoInfoData {
    @Override
    public int getCardType() {
        return CardFactory.TYPE_VIDEO_T;
    }
}
