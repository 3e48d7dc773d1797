/*
 * Binds a ProfileItemData into a two-line row, showing sectionType as a decimal number and
 * sectionTitle as the extra text, with the number's color chosen by its value.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;

public class RouterPortHolder extends CardViewHolder {
    public RouterPortHolder(View itemView, Context context) {
        super(itemView, context);
    }

    public TextView portView;
    public TextView portExtraView;

    @Override
    public void initViews() {
        portView = findView(R.id.router_port);
        portExtraView = findView(R.id.router_port_extra);

    }

    @Override
    public void bindData(CardItem data) {
        ProfileItemData item = (ProfileItemData) data;
        this.portView.setText(Integer.toString(item.sectionType));
        // port 554 is highlighted in red
        if (item.sectionType == 554) {
            this.portView.setTextColor(0xffff0000);
        } else {
            // Both branches set the color because holders are reused; without this reset, a row
            // rebound after showing 554 would stay red for every later item.
            this.portView.setTextColor(Color.parseColor("#FF27FBFC"));
        }
        this.portExtraView.setText(item.sectionTitle);
    }
}
