/*
 * Video info data reported to the factory as the K card type.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;

public class VideoInfoKCard extends VideoInfoData {

    @Override
    public int getCardType() {
        return CardFactory.TYPE_VIDEO_INFO_K;
    }
}
