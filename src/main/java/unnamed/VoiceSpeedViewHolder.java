/*
 * initViews sets up the three-tab voice speed selector: it selects the tab for the current speed,
 * sets the labels and attaches VoiceSpeedTabListener. bindData only casts the item to
 * HelperCardData and changes no view. A speed set elsewhere after the holder is created is
 * therefore not reflected here.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.flyco.tablayout.SegmentTabLayout;
import com.tencent.mna.tts.MnaTTS;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;

public class VoiceSpeedViewHolder extends CardViewHolder{

    SegmentTabLayout tabLayout;

    public VoiceSpeedViewHolder(View itemView, Context mContext) {
        super(itemView, mContext);
    }

    @Override
    public void initViews() {
        tabLayout = (SegmentTabLayout) findView(R.id.card_helper_tab);
        // tab index 0 corresponds to voice speed 2
        tabLayout.setCurrentTab(MnaTTS.INSTANCE.getVoiceSpeed()-2);

        // Labels for speeds 2, 3 and 4, in tab order.
        String[] tabData = new String[3];
        tabData[0] = "默认";
        tabData[1] = "稍快";
        tabData[2] = "极快";
        tabLayout.setTabData(tabData);
        tabLayout.setOnTabSelectListener(new VoiceSpeedTabListener(this));
    }

    @Override
    public void bindData(CardItem data) {
        HelperCardData datas = (HelperCardData) data;

    }
}
