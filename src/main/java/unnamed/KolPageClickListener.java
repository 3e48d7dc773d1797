/*
 * Opens the KOL's page by id and nickname when the card row is tapped. KolCardViewHolder attaches
 * a new instance on every bind.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.router.MnaRouter;

class KolPageClickListener implements View.OnClickListener {
    final KolCardViewHolder holder;
    final KolCardData data;

    KolPageClickListener(KolCardViewHolder holder, KolCardData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        MnaRouter.INSTANCE.openKOLPage(this.data.kolId, this.data.nickname);
    }
}
