/*
 * Card data for one video section tile. It holds a name, an icon URL, a target id, a report id, a
 * report prefix and a type. SectionClickListener reads the type to choose between the KOL page and
 * the hero page.
 */
package unnamed;

import com.tencent.mocmna.base.card.CardFactory;
import com.tencent.mocmna.base.card.CardItem;

/**
 * 视频的分区信息
 */
public class VideoSectionData extends CardItem {
    /**
     * 卡片的来源信息，作为上报数据的前缀
     */
    public String sourceTag = "";

    /**
     * 单个分区的名称
     */
    public String sectionName = "";

    /**
     * 单个分区的头像地址
     */
    public String sectionIconUrl = "";

    /**
     * 主播的ID或者英雄的ID
     */
    public String targetId = "";

    /**
     * 打开分区页面和上报时使用的标识
     */
    public String reportId = "";

    /**
     * 分区的类型，1为主播分区，2为英雄分区
     */
    public int sectionType;

    /**
     * 分区为主播分区
     **/
    public static final int TYPE_KOL = 1;

    /**
     * 分区为英雄分区
     **/
    public static final int TYPE_HERO = 2;

    public VideoSectionData() {
        super();
        // A section whose type is never set counts as a KOL section, so a click opens the KOL page
        // rather than showing the error toast.
        sectionType = TYPE_KOL;
    }

    @Override
    public int getCardType() {
        return CardFactory.TYPE_VIDEO_SECTION;
    }
}
