/*
 * Handles a tap on the follow label: it reports the click, then passes a FollowAction and a
 * SourceCallback to MnaLogin.INSTANCE.doActionWithLogin.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.report.MnaReportHelper;
import com.tencent.mocmna.framework.login.MnaLogin;

class FollowClickListener2 implements View.OnClickListener {
    final EquipmentCard card;
    final VideoInfoData info;

    FollowClickListener2(EquipmentCard card, VideoInfoData info) {
        this.card = card;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The last field is "0" when the item is already pinned, and otherwise "1_" followed by
        // shareText.
        MnaReportHelper.reportVideoClick(info.author + "gz", info.channelId, info.videoId,
                String.valueOf(card.getAdapterPosition()), "0",
                info.isPinned ? "0" : "1_" + info.shareText);
        MnaLogin.INSTANCE.doActionWithLogin(new FollowAction(this), new SourceCallback(this));

    }
}
