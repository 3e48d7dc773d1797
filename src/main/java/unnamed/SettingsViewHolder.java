/*
 * Binds a settings row. Clicks: headerListener goes on the whole row, and the tips text gets
 * tipsListener or, failing that, headerListener. The icon comes from the URL first, then the
 * resource, and is hidden otherwise. The right side shows either the tips text or the badge and
 * arrow. The divider is shown or hidden per item.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;

public class SettingsViewHolder extends CardViewHolder{

    public TextView titleText;
    public ImageView iconView;
    public ImageView isNewIcon;
    public TextView tipsText;
    public ImageView goIcon;
    public View divider;

    public SettingsViewHolder(View itemView, Context mContext) {
        super(itemView, mContext);
    }

    @Override
    public void initViews() {
        titleText = (TextView) findView(com.tencent.mocmna.base.card.R.id.settings_title);
        iconView = (ImageView) findView(R.id.settings_icon);
        isNewIcon = (ImageView) findView(R.id.settings_is_new);
        tipsText = (TextView) findView(R.id.settings_tips);
        goIcon = (ImageView) findView(R.id.settings_go);
        divider = findView(R.id.settings_drivider);
    }

    @Override
    public void bindData(CardItem data) {
        SettingsData datas = (SettingsData) data;

        // A null headerListener leaves whatever listener the row already had.
        if(datas.headerListener != null){
            itemView.setOnClickListener(datas.headerListener);
        }

        if(datas.tipsListener != null){
            tipsText.setOnClickListener(datas.tipsListener);
        }else{
            tipsText.setOnClickListener(datas.headerListener);
        }

        // Icon choice: an empty URL with resource -1 hides the icon. An empty URL with resource 5
        // loads resource 5. Any non-empty URL is loaded, with the default icon for placeholder and
        // error, and the resource is ignored.
        if(TextUtils.isEmpty(datas.itemIconUrl)){
            if(datas.itemIconRes < 0){
                iconView.setVisibility(View.GONE);
            }else{
                GlideImageKt.loadImage(iconView,datas.itemIconRes);
                iconView.setVisibility(View.VISIBLE);
            }
        }else{
            GlideImageKt.loadImage(iconView,datas.itemIconUrl, com.tencent.mocmna.base.card.R.mipmap.icon, com.tencent.mocmna.base.card.R.mipmap.icon);
            iconView.setVisibility(View.VISIBLE);
        }

        titleText.setText(datas.itemText);
        // Only the bold case sets the typeface. A false flag leaves the current typeface as it is.
        if(datas.headerTextBold){
            titleText.setTypeface(null, Typeface.BOLD);
        }

        // With no tips, the new badge follows itemIsNew and the arrow shows. With tips, the tips
        // show and both icons are hidden.
        if(TextUtils.isEmpty(datas.tipsText)){
            if(datas.itemIsNew){
                isNewIcon.setVisibility(View.VISIBLE);
            }else{
                isNewIcon.setVisibility(View.GONE);
            }
            goIcon.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.GONE);
        }else{
            // Parsed as HTML, so markup in the tips text is rendered rather than shown literally.
            Spanned spanned = Html.fromHtml(datas.tipsText);
            tipsText.setText(spanned);
            tipsText.setVisibility(View.VISIBLE);

            isNewIcon.setVisibility(View.GONE);
            goIcon.setVisibility(View.GONE);

        }

        if(datas.showDivider){
            divider.setVisibility(View.VISIBLE);
        }else{
            divider.setVisibility(View.GONE);
        }
    }
}
