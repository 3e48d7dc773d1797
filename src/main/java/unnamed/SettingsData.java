/*
 * Card item for a settings row. It holds the title text, an icon given as a URL or a resource,
 * flags for a new badge, a divider and a bold title, optional HTML tips text, and listeners for
 * the row and the tips text. It reports the SETTINGS type. toString lists every field.
 */
package unnamed;

import android.view.View;

import com.tencent.mocmna.base.card.CardFactory;
import com.tencent.mocmna.base.card.CardItem;

public class SettingsData extends CardItem{

    public View.OnClickListener headerListener = null;
    /**
     * When null, SettingsViewHolder gives the tips text the row's headerListener instead.
     */
    public View.OnClickListener tipsListener = null;
    public String itemText = "";
    public String itemIconUrl = "";
    /**
     * With an empty URL, -1 hides the icon, and any value of zero or more is loaded as a resource.
     */
    public int itemIconRes = -1;
    public boolean itemIsNew = false;
    public boolean showDivider = false;
    public boolean headerTextBold = false;
    /**
     * Non-empty text is shown as HTML and takes the place of the new badge and the arrow icon.
     */
    public String tipsText = "";

    public SettingsData(String text){
        this.itemText = text;
    }

    @Override
    public int getType() {
        return CardFactory.SETTINGS;
    }

    @Override
    public String toString() {
        return "SettingsData{" +
                "mHeaderListener=" + headerListener +
                ", mHeaderTipsListener=" + tipsListener +
                ", mItemText='" + itemText + '\'' +
                ", mItemIconURL='" + itemIconUrl + '\'' +
                ", mItemIconRes=" + itemIconRes +
                ", mItemIsNew=" + itemIsNew +
                ", mShowDriver=" + showDivider +
                ", mHeaderTextBold=" + headerTextBold +
                ", mTipsText='" + tipsText + '\'' +
                '}';
    }
}
