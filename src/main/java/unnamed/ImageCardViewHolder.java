/*
 * Shows an image card. A positive resource id from the item is drawn. Any other value, including
 * the default -1, draws the default icon instead, so every bind replaces the previous image.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;

public class ImageCardViewHolder extends CardViewHolder{
    ImageView imageView;

    public ImageCardViewHolder(View itemView, Context mContext) {
        super(itemView, mContext);
    }

    @Override
    public void initViews() {
        imageView = (ImageView) findView(R.id.right_image);
    }

    @Override
    public void bindData(CardItem data) {
        ImageCardData datas = (ImageCardData) data;
        if(datas.iconRes > 0){
            imageView.setImageDrawable(getContext().getDrawable(datas.iconRes));
        }else{
            imageView.setImageDrawable(getContext().getDrawable(R.mipmap.icon));
        }
    }
}
