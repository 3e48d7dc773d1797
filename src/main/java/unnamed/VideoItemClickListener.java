/*
 * On a tap, hands the video item captured at construction back to the card's bindDesc method.
 */
package unnamed;

import android.view.View;

class VideoItemClickListener implements View.OnClickListener {

    final EquipmentCard holder;
    final VideoInfoData item;

    VideoItemClickListener(EquipmentCard holder, VideoInfoData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.holder.bindDesc(this.item);
    }
}
