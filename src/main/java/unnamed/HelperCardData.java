/*
 * Card item for a helper row. It holds a title, a description, an icon resource, an optional help
 * URL, the switch state, a listener for the switch and a listener for the permission tip icon. It
 * reports the HELPER type.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import com.tencent.mocmna.base.card.CardFactory;
import com.tencent.mocmna.base.card.CardItem;

public class HelperCardData extends CardItem{
    public String title = "";
    public String desc = "";
    public int iconRes = 0;
    public String url = "";
    public boolean checked = false;
    public View.OnClickListener clickListener = null;
    public boolean showPermissionTips = false;
    public CompoundButton.OnCheckedChangeListener checkedListener = null;

    @Override
    public int getType() {
        return CardFactory.HELPER;
    }
}
