/*
 * Click handler for the author icon that passes the card data captured at bind time to the
 * holder's bindSubtitle.
 */
package unnamed;

import android.view.View;

class VideoAuthorIconClickListener implements View.OnClickListener {
    final VideoEquipmentHolder holder;
    final VideoCardData data;

    VideoAuthorIconClickListener(VideoEquipmentHolder holder, VideoCardData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        holder.bindSubtitle(this.data);
    }
}
