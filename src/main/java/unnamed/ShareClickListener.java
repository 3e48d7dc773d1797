/*
 * On click opens the bottom share panel with a fixed title, description and link and an empty
 * final argument; the stored card is not read.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.share.activity.ShareUtil;

class ShareClickListener implements View.OnClickListener{

    final ShareTaskCard card;

    ShareClickListener(ShareTaskCard card) {
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        ShareUtil.shareOnBottom("示例加速器",
                "由示例科技推出的一款电竞级手游加速器，通过降低延时，提高稳定性，给游戏用户带来了流程的流畅体验",
                "http://downloads.example/INO/site/index.html",
                "");
    }
}
