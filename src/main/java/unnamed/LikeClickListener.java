/*
 * Handles a tap on a card's like control by passing a LikeAction and a LikeLoginFallback to
 * MnaLogin; both keep this listener to reach the card and item.
 */
package unnamed;

import android.view.View;

import com.tencent.mocmna.framework.login.MnaLogin;

class LikeClickListener implements View.OnClickListener {

    final EquipmentCard holder;
    final VideoInfoData item;

    LikeClickListener(EquipmentCard holder, VideoInfoData item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The like action only runs for a logged-in user
        MnaLogin.instance.doActionWithLogin(new LikeAction(this), new LikeLoginFallback(this));
    }
}
