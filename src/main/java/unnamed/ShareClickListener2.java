/*
 * Starts sharing a video from a card. It reports the click when the item has a channel id, then
 * decodes the play icon. It then loads the cover through Glide as a 200x200 center-cropped bitmap
 * and hands it, with the icon, to a ShareImageTarget that builds and opens the share.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mocmna.base.card.R;

class ShareClickListener2 implements View.OnClickListener {

    final EquipmentCard holder;
    final VideoInfoData item;

    ShareClickListener2(EquipmentCard holder, VideoInfoData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (this.item != null && this.item.channelId != null) {
            MnaReportHelper.reportVideoClick(this.item.author + "fenx", this.item.channelId, this.item.videoId, String.valueOf(this.holder.getAdapterPosition()), "0", "");
        }

        Bitmap icon = BitmapFactory.decodeResource(this.holder.getContext().getResources(), R.drawable.player_icon_start_play);
        // The app icon is shown while the cover loads and if loading fails.
        RequestOptions options = new RequestOptions().centerCrop().override(200, 200).placeholder(R.drawable.icon).error(R.drawable.icon);
        Glide.with(this.holder.getContext()).asBitmap().load(this.item.coverImageUrl).apply(options).into(new ShareImageTarget(this, icon));
    }
}
