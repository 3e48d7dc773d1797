/*
 * Card data for one right (entitlement) entry, read by ProfileRightCard. It carries the display
 * strings, the ownership and limited flags, a gold amount and the number of entries per line,
 * which the card uses to size the icon. It can be shallow-copied through clone.
 */
package unnamed;

import com.tencent.mocmna.base.card.BaseCardData;
import com.tencent.mocmna.base.card.CardType;

/**
 * 权限的数据
 */
public class ProfileRightData extends BaseCardData implements Cloneable {
    /**
     * 权限类型
     */
    public String type = "";
    /**
     * 标题
     */
    public String title = "";
    /**
     * 名字
     */
    public String name = "";
    /**
     * 正常图标
     */
    public String normalPhotoUrl = "";
    /**
     * 是否拥有
     */
    public boolean hasRight = false;
    /**
     * 关联的金币数
     */
    public int goldNum = 0;
    /**
     * 是否限时
     */
    public boolean isLimited = false;

    /**
     * Applied by the no-arg constructor, so new instances lay out five entries per line.
     */
    private static final int DEFAULT_NUMS_PER_LINE = 5;

    public int numsPerLine = 1;

    /**
     * Overrides the field initializer of 1 with the default of 5.
     */
    public ProfileRightData() {
        numsPerLine = DEFAULT_NUMS_PER_LINE;
    }

    @Override
    public int getCardType() {
        return CardType.PROFILE_RIGHT;
    }

    @Override
    public Object clone() {
        ProfileRightData obj = null;
        try {
            obj = (ProfileRightData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return obj;
    }

    @Override
    public String toString() {
        return "ProfileRightData{" +
                "right='" + type + '\'' +
                ", title='" + title + '\'' +
                ", name='" + name + '\'' +
                ", normal_photoUrl='" + normalPhotoUrl + '\'' +
                ", hasRight=" + hasRight +
                ", goldNum=" + goldNum +
                ", mIsLimited=" + isLimited +
                ", mNumsPerLine=" + numsPerLine +
                '}';
    }
}
