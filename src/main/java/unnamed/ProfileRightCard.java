/*
 * Renders one right entry on the profile page from a ProfileRightData. bindData sizes the icon
 * square from the screen width and the per-line count, loads the icon and an optional gold badge
 * through Glide, and then tints the name, tips and icon by ownership state. A red dot is shown
 * only for owned rights that RightConstant reports as new.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mna.lib.utils.device.DisplayUtil;
import com.tencent.mna.user.right.RightConstant;
import com.tencent.mocmna.base.card.BaseCard;
import com.tencent.mocmna.base.card.BaseCardData;
import com.tencent.mocmna.base.card.R;
import com.tencent.mocmna.framework.MnaContext;

public class ProfileRightCard extends BaseCard {
    View cardView;
    ImageView rightImage;
    TextView rightText;
    TextView tipsText;
    ImageView goldImage;
    View redPointView;


    public ProfileRightCard(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews() {
        cardView = findView(R.id.card_right_item);
        rightImage = (ImageView) findView(R.id.right_image);
        rightText = (TextView) findView(R.id.right_text);
        tipsText = (TextView) findView(R.id.tips_text);
        goldImage = (ImageView) findView(R.id.glod_img);
        redPointView = findView(R.id.right_red_point_tint);
    }

    @Override
    public void bindData(BaseCardData item) {
        ProfileRightData data = (ProfileRightData) item;
        ViewGroup.LayoutParams params = rightImage.getLayoutParams();
        // Division binds before the final subtraction: with a 1080 px screen, density 3 and
        // numsPerLine 5, (1080 - 240) / 5 = 168, minus 72 gives 96 px. numsPerLine is the divisor
        // here.
        params.width = (MnaContext.INSTANCE.getScreenWidth() -
                DisplayUtil.dip2px(MnaContext.INSTANCE.getApplicationContext(), 80)) / data.numsPerLine
                - DisplayUtil.dip2px(MnaContext.INSTANCE.getApplicationContext(), 24);
        // Height copies width so the icon is always square.
        params.height = params.width;
        rightImage.setLayoutParams(params);
        // The same image stands in while loading and on failure; DiskCacheStrategy.DATA caches the
        // fetched source data rather than resized results.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)
                .placeholder(R.mipmap.right_none).error(R.mipmap.right_none);
        // With a name present, the icon loads from normalPhotoUrl; the gold badge appears only
        // when goldNum is positive and the right is owned or limited, and its image address is
        // built from goldNum.
        if (data.name != null && !TextUtils.isEmpty(data.name)) {
            rightText.setText(data.name);
            Glide.with(getContext()).load(data.normalPhotoUrl).apply(options).into(rightImage);
            if (data.goldNum > 0 && (data.hasRight || data.isLimited)) {
                Glide.with(getContext()).load("http://downloads.example/INO/img/lottery/" + data.goldNum +
                        ".png").into(goldImage);
                goldImage.setVisibility(View.VISIBLE);
            } else {
                goldImage.setImageDrawable(null);
                goldImage.setVisibility(View.INVISIBLE);
            }
        } else {
            rightText.setText("");
            rightImage.setImageDrawable(null);
            goldImage.setImageDrawable(null);
        }
        if (data.title != null && !TextUtils.isEmpty(data.title)) {
            tipsText.setText(data.title);
            tipsText.setVisibility(View.VISIBLE);
        } else {
            tipsText.setVisibility(View.GONE);
        }
        // Clears any tint from an earlier bind before the new colour is chosen and applied.
        rightImage.clearColorFilter();
        int color = Color.parseColor("#26FAFB");
        // Ownership wins over the limited flag: hasRight gives the cyan tint, otherwise isLimited
        // gives yellow, otherwise grey; the same colour goes to both texts and the icon.
        if (data.hasRight) {
            color = Color.parseColor("#26FAFB");
        } else if (data.isLimited) {
            color = Color.parseColor("#EDD40F");
        } else {
            color = Color.parseColor("#FF8C8C8C");
        }
        rightText.setTextColor(color);
        tipsText.setTextColor(color);
        rightImage.setColorFilter(color);
        // The red dot needs both ownership and the new flag for this type; every other case hides
        // it.
        if (data.hasRight) {
            if (RightConstant.isNewByType(data.type)) {
                redPointView.setVisibility(View.VISIBLE);
            } else {
                redPointView.setVisibility(View.GONE);
            }
        } else {
            redPointView.setVisibility(View.GONE);
        }
    }
}
