/*
 * Video card holder built on EquipmentCard that supplies this layout's views to the base class and
 * adds a round author icon. The base class reads its views through the create and get overrides,
 * while initViews fills the inherited equipment fields for the rune, base and passive sections.
 * bindData lets the base class bind first, then loads the icon and attaches its click listener.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.R;

public class VideoEquipmentHolder extends EquipmentCard {

    ImageView authorIcon;

    public VideoEquipmentHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews() {
        super.initViews();
        authorIcon = findView(R.id.video_author_icon);
        // The inherited equipment fields are set after super.initViews, pointing them at this
        // layout's equipment ids.
        detailView = findView(R.id.video_equipment);
        expandLayout = findView(R.id.equipment_rl);

        runeSection = findView(R.id.equipment_content_mingwen_ll);
        runeContainer = findView(R.id.equipment_content_base_mingwen_ll);
        runeGrid = findView(R.id.equipment_content_mingwen_list);
        baseSection = findView(R.id.equipment_content_equip_ll);
        baseGrid = findView(R.id.equipment_content_equip_list);
        passiveSection = findView(R.id.equipment_content_more_ll);
        passiveContainer = findView(R.id.equipment_content_base_more_ll);

    }

    @Override
    protected TextView createFollowView() {
        // This layout has no follow text view, so null is returned here.
        return null;
    }

    @Override
    protected TextView createTitleView() {
        return findView(R.id.video_author_name);
    }

    @Override
    protected TextView createLikeView() {
        return findView(R.id.video_like);
    }

    @Override
    protected TextView getShareView() {
        return findView(R.id.video_share);
    }

    @Override
    protected TextView getTimeView() {
        return findView(R.id.video_time);
    }

    @Override
    protected TextView createShareView() {
        return findView(R.id.video_delete);
    }

    @Override
    protected ImageView getCoverView() {
        return findView(R.id.layoutContainerCover);
    }

    @Override
    protected TextView getDurationView() {
        return findView(R.id.video_duration);
    }

    @Override
    public FrameLayout getLayoutContainer() {
        return findView(R.id.layoutContainer);
    }

    @Override
    public TextView getTitleView() {
        return findView(R.id.video_title);
    }

    @Override
    public TextView getTeachToggleView() {
        return findView(R.id.video_teach_change);
    }

    @Override
    public void bindData(CardItem data) {
        super.bindData(data);
        VideoCardData item = (VideoCardData) data;
        // The author icon URL comes from tagText, and the load is skipped when it is null or
        // empty; otherwise it is circle-cropped, with the default head drawable passed for both
        // fallback arguments.
        if (!TextUtils.isEmpty(item.tagText)) {
            GlideImageKt.loadCircleCropImage(authorIcon, item.tagText, R.drawable.default_head_icon, R.drawable.default_head_icon);
        }
        // A fresh listener is set on every bind, so a reused holder's click acts on the item just
        // bound.
        authorIcon.setOnClickListener(new VideoAuthorIconClickListener(this, item));
    }
}
