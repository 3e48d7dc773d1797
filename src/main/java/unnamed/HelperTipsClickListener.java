/*
 * Opens the helper row's help page by its URL. HelperCardViewHolder creates this listener only
 * when the item's URL is non-empty.
 */
package unnamed;

import android.view.View;

import com.tencent.mna.router.MnaRouter;

class HelperTipsClickListener implements View.OnClickListener {
    final HelperCardViewHolder holder;
    final HelperCardData data;

    HelperTipsClickListener(HelperCardViewHolder holder, HelperCardData data) {
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        MnaRouter.INSTANCE.openWebPage(data.url);
    }
}
