/*
 * View holder for name cards: initViews looks up the name text view once, and bindData writes the
 * bound item's name into it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;

public class NameHolder extends CardViewHolder {

    public TextView nameView;

    public NameHolder(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews() {
        nameView = findView(R.id.name);
    }

    @Override
    public void bindData(CardItem data) {
        // The bound item must be a NameData; any other card type fails this cast with a
        // ClassCastException.
        NameData item = (NameData) data;
        this.nameView.setText(item.name);
    }
}
