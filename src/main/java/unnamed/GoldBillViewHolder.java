/*
 * Binds one gold bill row of time, title and value text. Each field set to null or empty is
 * written as an empty string, so a recycled row never shows an earlier item's text. The value goes
 * through formatCoin.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;

public class GoldBillViewHolder extends CardViewHolder {
    private TextView timeView;
    private TextView titleView;
    private TextView valueView;

    public GoldBillViewHolder(View itemView, Context mContext) {
        super(itemView, mContext);
    }

    @Override
    public void initViews() {
        timeView = (TextView) findView(R.id.gold_bill_time);
        titleView = (TextView) findView(R.id.gold_bill_title);
        valueView = (TextView) findView(R.id.gold_bill_value);
    }

    @Override
    public void bindData(CardItem data) {
        GoldBillData goldBillData = (GoldBillData) data;
        if (!TextUtils.isEmpty(goldBillData.time)) {
            timeView.setText(goldBillData.time);
        } else {
            timeView.setText("");
        }
        if (!TextUtils.isEmpty(goldBillData.title)) {
            titleView.setText(goldBillData.title);
        } else {
            titleView.setText("");
        }
        if (!TextUtils.isEmpty(goldBillData.value)) {
            valueView.setText(formatCoin(goldBillData.value));
        } else {
            valueView.setText("");
        }
    }

    /**
     * Parses the value as an int. A positive number gets a "+" prefix and the coin suffix, so "50"
     * becomes "+50金币". Zero or negative get only the suffix, so "-20" becomes "-20金币". Text that
     * is not an int, such as "1.5" or a number past int range, is returned unchanged.
     */
    private String formatCoin(String string) {
        try {
            int num = Integer.parseInt(string);
            if (num > 0) {
                return "+" + string + "金币";
            }
            return string + "金币";
        } catch (Exception e) {
            return string;
        }
    }
}
