/*
 * Binds a FeatureLabData to a card. initViews looks up the layout, icon, title and tips views.
 * bindData picks an icon, paints a fixed background color, and sets the title and description
 * text.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;

public class FeatureLabViewHolder extends CardViewHolder{

    View itemLayout;
    ImageView iconView;
    TextView titleText;
    TextView tipsText;

    public FeatureLabViewHolder(View itemView, Context mContext) {
        super(itemView, mContext);
    }

    @Override
    public void initViews() {
        itemLayout = findView(com.tencent.mocmna.base.card.R.id.card_feature_item);
        iconView = (ImageView) findView(com.tencent.mocmna.base.card.R.id.card_feature_item_icon);
        titleText = (TextView) findView(com.tencent.mocmna.base.card.R.id.card_feature_item_title);
        tipsText = (TextView) findView(com.tencent.mocmna.base.card.R.id.card_feature_item_tips);
    }

    @Override
    public void bindData(CardItem data) {
        FeatureLabData datas = (FeatureLabData) data;
        // Icon choice: a positive resource id is drawn directly. With no id but a non-empty title,
        // the default icon is drawn. With neither, setImageDrawable is not called, so the view
        // keeps whatever image it already had.
        if(datas.iconRes > 0){
            iconView.setImageDrawable(getContext().getDrawable(datas.iconRes));
        }else if(!TextUtils.isEmpty(datas.title)){
            iconView.setImageDrawable(getContext().getDrawable(R.mipmap.icon));
        }

        // The background color is parsed and applied on every bind, so every item gets the same
        // color.
        itemLayout.setBackgroundColor(Color.parseColor("#173849"));

        titleText.setText(datas.title);
        tipsText.setText(datas.description);
    }
}
