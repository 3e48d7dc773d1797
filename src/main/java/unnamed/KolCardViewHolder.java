/*
 * Binds a KOL card. It loads the head image, sets the nickname and fan count, and draws the
 * subscribe button from the subscribed flag. Tapping the row opens the profile page, and tapping
 * the subscribe button starts the follow flow. Both listeners are built fresh on each bind from
 * the current item, so a recycled row acts on the data it now shows.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mna.video.api.action.VideoActionApi;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;

public class KolCardViewHolder extends CardViewHolder {

    ImageView iconView;
    TextView nameView;
    TextView fansView;
    TextView subscribeButton;

    public KolCardViewHolder(View itemView, Context mContext) {
        super(itemView, mContext);
    }

    @Override
    public void initViews() {
        iconView = (ImageView) findView(R.id.card_sub_item_icon);
        nameView = (TextView) findView(R.id.card_sub_item_name);
        fansView = (TextView) findView(R.id.card_sub_item_fans_num);
        subscribeButton = (TextView) findView(R.id.card_sub_item_subscribe);
    }

    @Override
    public void bindData(CardItem data) {
        KolCardData datas = (KolCardData) data;
        // An empty URL shows the default head icon.
        if(!TextUtils.isEmpty(datas.headImageUrl)){
            GlideImageKt.loadCircleCropImage(iconView,datas.headImageUrl, R.mipmap.default_head_icon, R.mipmap.default_head_icon);
        }else{
            iconView.setImageResource(R.mipmap.default_head_icon);
        }
        itemView.setOnClickListener(new KolPageClickListener(this, datas));
        nameView.setText(datas.nickname);
        // Zero or a negative count shows a no-data label instead of the number.
        if(datas.fansCount > 0){
            fansView.setText(String.valueOf(datas.fansCount));
        }else{
            fansView.setText("暂无数据");
        }
        // Uses the same updateSub call as FollowCallback, so the button looks the same after
        // binding and after a follow reply.
        VideoActionApi.INSTANCE.updateSub(subscribeButton, datas.subscribed);
        subscribeButton.setOnClickListener(new FollowClickListener(this, datas));
    }
}
