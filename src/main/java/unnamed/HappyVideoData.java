/*
 * Card data for the funny-status card: it adds happyStatus, where a positive value means the video
 * is in the funny collection.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;

public class HappyVideoData extends VideoCardData {

    public int happyStatus = 0;

    @Override
    public int getCardType() {
        return CardFactory.TYPE_HAPPY_VIDEO;
    }
}
