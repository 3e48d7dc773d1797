/*
 * View holder for a video section tile. initViews looks up the name and icon views. bindData sets
 * the name, loads the icon and attaches a SectionClickListener to the tile layout, which opens the
 * matching page and reports the click.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mna.lib.ui.utils.ViewUtils;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;

public class VideoSectionHolder extends CardViewHolder {

    /**
     * 分区的名称
     */
    public TextView sectionNameView;

    /**
     * 分区的头像
     */
    public ImageView sectionIconView;

    public VideoSectionHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews() {
        sectionNameView = (TextView) findView(R.id.card_video_section_name);
        sectionIconView = (ImageView) findView(R.id.card_video_section_icon);
    }

    @Override
    public void bindData(CardItem o) {
        VideoSectionData model = (VideoSectionData) o;
        //绑定分区的名称和头像
        sectionNameView.setText(model.sectionName);

        // The corner radius is 2dp turned into pixels for this context, and the default head icon
        // is passed for both of the last two image arguments.
        GlideImageKt.loadRoundCropImage(sectionIconView, model.sectionIconUrl, (int) ViewUtils.dip2px(getContext(), 2), R.mipmap.default_head_icon, R.mipmap.default_head_icon);

        // The listener is set on the whole tile layout, not just the name or icon. It is recreated
        // on each bind so that it holds the current section data.
        findView(R.id.card_video_section_layout).setOnClickListener(new SectionClickListener(this, model));

    }
}
