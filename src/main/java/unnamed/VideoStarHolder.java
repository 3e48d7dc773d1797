/*
 * Video card holder built on EquipmentCard that maps this layout's views into the base class and
 * adds a star toggle. The overrides of the create and get methods hand the base class its views,
 * and initViews fills the inherited equipment fields. bindData binds the base part first and then
 * shows or hides the star, while StarActionCallback calls setStarIcon to redraw after each toggle.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mna.lib.ui.touchregion.ViewExtKt;
import com.tencent.mna.lib.utils.text.TextViewExtKt;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.R;

public class VideoStarHolder extends EquipmentCard {
    TextView starView;
    View rootView3;

    public VideoStarHolder(View itemView, Context context) {
        super(itemView, context);
        rootView3 = itemView;
    }

    @Override
    public void initViews() {
        super.initViews();
        starView = findView(R.id.video_star);
        // The inherited equipment fields are assigned after super.initViews, using this layout's
        // ids.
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
        return findView(R.id.video_author_name_sub);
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
        VideoStarData item = (VideoStarData) data;
        // Logs the item through VideoInfoData.toString.
        LogHelper2.logDebug("MyHolder:" + item);
        // Items with starable false get a hidden star view and no new listener; starable items get
        // the icon for their current stared value and a listener bound to this item.
        if (item.starable) {
            starView.setVisibility(View.VISIBLE);
            setStarIcon(item.stared);
            ViewExtKt.expandTouchRegionWithdp(starView, 16.0F);
            // The listener is replaced on each bind, so a reused holder toggles the item it now
            // shows.
            starView.setOnClickListener(new VideoStarClickListener(this, item));
        } else {
            starView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the starred drawable when stared is true, and the unstarred one otherwise, as the star
     * view's left drawable; it is called on bind and after each toggle.
     */
    void setStarIcon(boolean stared) {
        if (stared) {
            TextViewExtKt.setDrawableLeft(starView, R.drawable.video_stared);
        } else {
            TextViewExtKt.setDrawableLeft(starView, R.drawable.video_star);
        }
    }
}
