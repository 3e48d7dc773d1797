/*
 * Gives a router card press feedback by swapping its background: highlighted while touched,
 * transparent otherwise.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.tencent.mocmna.base.card.R;

class RouterTouchListener implements android.view.View.OnTouchListener{
    final RouterInfoCard card;

    RouterTouchListener(RouterInfoCard card) {
        this.card = card;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Move events are skipped in the log because they arrive continuously during a drag.
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            LogHelper2.logDebug("action: " + event.getAction());
        }
        // Up, cancel and every other action restore the transparent background.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            card.infoCardView.setBackgroundResource(R.mipmap.routerinfo_ontouchbg);
        } else {
            card.infoCardView.setBackgroundResource(R.color.transparent);
        }
        // Consuming every event means the card view receives no click handling of its own through
        // this path.
        return true;
    }
}
