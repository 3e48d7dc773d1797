/*
 * Subscribe-button handler for a KOL card. On click it passes two actions to the login helper: a
 * FollowLoginAction that sends the request, and a NoopLoginAction. Both get this listener so they
 * can reach the holder and the item.
 */
package unnamed;

import android.view.View;

import com.tencent.mocmna.framework.login.MnaLogin;

class FollowClickListener implements View.OnClickListener {
    final KolCardViewHolder holder;
    final KolCardData data;

    FollowClickListener(KolCardViewHolder holder, KolCardData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        MnaLogin.instance.doActionWithLogin(new FollowLoginAction(this), new NoopLoginAction(this));
    }
}
