/*
 * Binds a HelperCardData row. It sets the icon, title and description and restores the switch
 * state. When a URL is present, it shows the help icon and makes both the icon and the title open
 * it. When the item asks for it, it shows the permission tip icon and attaches that icon's
 * listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;

public class HelperCardViewHolder extends CardViewHolder{

    ImageView iconView;
    ImageView tipsIcon;
    ImageView permissionTipsIcon;
    TextView titleText;
    TextView descText;
    Switch toggleSwitch;

    public HelperCardViewHolder(View itemView, Context mContext) {
        super(itemView, mContext);
    }

    @Override
    public void initViews() {
        iconView = (ImageView) findView(R.id.card_helper_icon);
        tipsIcon = (ImageView) findView(R.id.card_helper_tips);
        permissionTipsIcon = (ImageView) findView(R.id.card_helper_permission_tips);
        titleText = (TextView) findView(R.id.card_helper_title);
        descText = (TextView) findView(R.id.card_helper_desc);
        toggleSwitch = (Switch) findView(R.id.card_helper_switch);
    }

    @Override
    public void bindData(CardItem data) {
        HelperCardData datas = (HelperCardData) data;
        iconView.setImageResource(datas.iconRes);
        titleText.setText(datas.title);
        descText.setText(datas.desc);

        // Removing the listener before setChecked keeps the restored state from firing any
        // listener. The item's own listener is attached only afterwards, so only later toggles
        // reach it.
        toggleSwitch.setOnCheckedChangeListener(null);
        toggleSwitch.setChecked(datas.checked);
        if(datas.checkedListener != null){
            toggleSwitch.setOnCheckedChangeListener(datas.checkedListener);
        } else {
            toggleSwitch.setOnCheckedChangeListener(null);
        }

        // With no URL, click stays null, and the two setOnClickListener calls below remove any
        // handler left on the tips icon and title by an earlier item.
        HelperTipsClickListener click = null;
        if(!TextUtils.isEmpty(datas.url)){
            tipsIcon.setVisibility(View.VISIBLE);
            click = new HelperTipsClickListener(this, datas);
        }else{
            tipsIcon.setVisibility(View.GONE);
        }
        tipsIcon.setOnClickListener(click);
        titleText.setOnClickListener(click);

        if(datas.showPermissionTips){
            permissionTipsIcon.setVisibility(View.VISIBLE);
        }else{
            permissionTipsIcon.setVisibility(View.GONE);
        }
        // Set whether or not the icon is visible. A null clickListener clears any earlier handler.
        permissionTipsIcon.setOnClickListener(datas.clickListener);
    }
}
