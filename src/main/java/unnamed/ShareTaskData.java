/*
 * Holds the share count for each of four share targets, read by ShareTaskCard to draw each icon
 * and decide whether the task is finished.
 */
package unnamed;

import com.tencent.mocmna.base.card.BaseCardData;
import com.tencent.mocmna.base.card.CardType;

public class ShareTaskData extends BaseCardData {
    /**
     * QQ任务的分享次数
     */
    int qqShares =1;
    /**
     * 空间任务的分享次数
     */
    int qzoneShares =1;
    /**
     * 微信好友任务的分享次数
     */
    int wechatShares =1;
    /**
     * 朋友圈任务的分享次数
     */
    int timelineShares =1;

    /**
     * Every count starts at 1, which ShareTaskCard draws with the circle overlay and treats as not
     * yet all shared.
     */
    public ShareTaskData(){
        qqShares =1;
        qzoneShares =1;
        wechatShares =1;
        timelineShares =1;
    }
    public ShareTaskData(int qqShares, int qzoneShares, int wechatShares, int timelineShares) {
        this.qqShares = qqShares;
        this.qzoneShares = qzoneShares;
        this.wechatShares = wechatShares;
        this.timelineShares = timelineShares;
    }

    @Override
    public int getCardType() {
        return CardType.PROFILE_SHARE_TASK;
    }
}
