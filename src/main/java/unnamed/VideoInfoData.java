/*
 * Card data for a video info card, adding counts, remark text, and like, star, delete and
 * visibility flags to VideoCardData; the counts start at zero, and the flags default to likeable
 * and starable but not deletable.
 */
package unnamed;

import com.tencent.mna.lib.utils.MathUtils;
import com.tencent.mocmna.base.card.CardFactory;

public class VideoInfoData extends VideoCardData {
    public int likeNum = 0;
    public int commentNum = 0;
    public int shareNum = 0;
    public String remark = "";
    public boolean liked = false;
    /**
     * StarActionCallback flips stared in place after each star request, so the held item tracks
     * the toggled state.
     */
    public boolean stared = false;
    public String equipmentAttributes = "";
    public boolean likeable = true;
    public boolean starable = true;
    public boolean deletable = false;
    public boolean visible = true;
    public boolean hidden = false;

    public VideoInfoData() {
    }

    @Deprecated
    public VideoInfoData(String heroTitle, String heroName, int heroId, String videoURL, String coverURL) {
        this.title = heroTitle;
        this.extraText = heroName;
        this.likeNum = MathUtils.getRandNumByLimit(1, 100);
        this.commentNum = MathUtils.getRandNumByLimit(1, 100);
        this.shareNum = MathUtils.getRandNumByLimit(1, 100);
        this.orientation = heroId;
        this.coverImageUrl = coverURL;
        this.videoUrl = videoURL;
    }

    @Override
    public int getCardType() {
        return CardFactory.TYPE_VIDEO_INFO;
    }

    @Override
    public String toString() {
        // The labels do not follow the field names: for instance 'id' prints duration, 'kolID'
        // prints shareText and 'heroName' prints authorName, while visible and hidden are not
        // printed.
        return "CardBaseVideoInfoData{" +
                "id=" + duration +
                ", gameID='" + channelId + '\'' +
                ", videoID='" + videoId + '\'' +
                ", title='" + title + '\'' +
                ", dateAndTime='" + timeLabel + '\'' +
                ", kolID='" + shareText + '\'' +
                ", heroID='" + thumbUrl + '\'' +
                ", kolName='" + extraText + '\'' +
                ", heroName='" + authorName + '\'' +
                ", likeNum=" + likeNum +
                ", commentNum=" + commentNum +
                ", shareNum=" + shareNum +
                ", coverURL='" + coverImageUrl + '\'' +
                ", videoURL='" + videoUrl + '\'' +
                ", isLiked=" + liked +
                ", isStared=" + stared +
                ", equipmentAttributes='" + equipmentAttributes + '\'' +
                ", likeable=" + likeable +
                ", starable=" + starable +
                ", deletable=" + deletable +
                '}';
    }
}
