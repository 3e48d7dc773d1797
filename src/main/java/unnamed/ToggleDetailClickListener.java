/*
 * Reports the click, then shows or hides a card's expandable detail area on each tap. The card's
 * expanded flag records the current state so the next tap does the opposite.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.report.MnaReportHelper;

class ToggleDetailClickListener implements View.OnClickListener {

    final EquipmentCard holder;
    final VideoInfoData item;

    ToggleDetailClickListener(EquipmentCard holder, VideoInfoData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        MnaReportHelper.reportVideoClick(this.item.author + "cuz", this.item.channelId, this.item.videoId, String.valueOf(this.holder.getAdapterPosition()), "0", "");
        if (this.holder.expanded) {
            // 8 and 0 are the values of View.GONE and View.VISIBLE.
            this.holder.expandLayout.setVisibility(8);
            this.holder.expanded = false;
        } else {
            this.holder.expandLayout.setVisibility(0);
            this.holder.expanded = true;
        }
    }
}
