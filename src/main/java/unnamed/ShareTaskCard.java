/*
 * Renders the share task card, showing four share target icons and a finished or unfinished
 * marker. bindData resets allShared, then bindShareIcon draws each icon from its share count and
 * clears allShared for any count of 1 or less. After all four calls, allShared decides the marker
 * and the title and icon tint. Clicking the card opens the share panel through ShareClickListener.
 */
package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mna.lib.utils.image.BitmapUtil;
import com.tencent.mocmna.base.card.BaseCard;
import com.tencent.mocmna.base.card.BaseCardData;
import com.tencent.mocmna.base.card.R;

public class ShareTaskCard extends BaseCard {
    View cardView;
    ImageView icon;
    TextView title;
    View finishedView;
    View unfinishedView;
    ImageView qqIcon;
    ImageView qzoneIcon;
    ImageView wechatIcon;
    ImageView timelineIcon;

    /**
     * Set true at the start of each bind and cleared by bindShareIcon; it only means all shared
     * after all four icons are bound.
     */
    boolean allShared =true;
    public ShareTaskCard(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews() {
        cardView=findView(R.id.card_share_item);
        icon=(ImageView) findView(R.id.card_profile_share_task_icon);
        title=(TextView) findView(R.id.card_profile_share_task_title);
        finishedView=findView(R.id.card_profile_share_task_finished);
        unfinishedView=findView(R.id.card_profile_share_task_unfinished);

        qqIcon=(ImageView) findView(R.id.card_share_qq);
        qzoneIcon=(ImageView) findView(R.id.card_share_qzone);
        wechatIcon=(ImageView) findView(R.id.card_share_wechat);
        timelineIcon=(ImageView) findView(R.id.card_share_timeline);
    }

    @Override
    public void bindData(BaseCardData item) {
        ShareTaskData data=(ShareTaskData) item;
        // Reset is required because the field keeps the value from the previous bind of this card.
        allShared =true;
        bindShareIcon(qqIcon,data.qqShares, R.mipmap.share_qq);
        bindShareIcon(qzoneIcon,data.qzoneShares,R.mipmap.share_qzone);
        bindShareIcon(wechatIcon,data.wechatShares,R.mipmap.share_wechat);
        bindShareIcon(timelineIcon,data.timelineShares,R.mipmap.share_timeline);
        // True only if every count exceeded 1, e.g. counts 2, 2, 2, 1 leave it false and show the
        // unfinished view.
        if(allShared){
            finishedView.setVisibility(View.VISIBLE);
            unfinishedView.setVisibility(View.GONE);
            icon.setColorFilter(Color.parseColor("#FF8C8C8C"));
            title.setTextColor(Color.parseColor("#FF8C8C8C"));
        }else{
            finishedView.setVisibility(View.GONE);
            unfinishedView.setVisibility(View.VISIBLE);
            title.setTextColor(Color.parseColor("#26FAFB"));
            icon.setColorFilter(Color.parseColor("#26FAFB"));
        }
        cardView.setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Three outcomes: more than 1 greys out the full icon; exactly 1 overlays a circle layer on
     * the bitmap; 0 or less shows the plain icon. Only the first keeps allShared.
     */
    private void bindShareIcon(ImageView icon,int times,@DrawableRes int image){
        if(times >0) {
            if (times>1){
                icon.clearColorFilter();
                icon.setImageDrawable(getContext().getResources().getDrawable(image));
                icon.setColorFilter(Color.parseColor("#CC8C8C8C"));
            }else{
                allShared =false;
                icon.setImageBitmap(BitmapUtil.getBitmapWithCircleLayer(BitmapFactory.decodeResource(getContext().getResources(),image)
                        ,Color.parseColor("#CC8C8C8C"),90,180));

            }
        }else{
            allShared =false;
            // Clears a tint a previous bind may have left on this reused view.
            icon.clearColorFilter();
            icon.setImageDrawable(getContext().getResources().getDrawable(image));
        }
    }
}
