/*
 * Renders one bandwidth-test result card. initViews looks up the five text views once. bindData,
 * run for each item, divides the stored upload and download speeds by eight and rounds them to two
 * decimals. It then writes the network type, an optional Wi-Fi name, a formatted timestamp, and
 * each raw speed with its rounded value.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.mna.lib.utils.DateUtil;
import com.tencent.mocmna.base.card.CardItem;
import com.tencent.mocmna.base.card.CardViewHolder;
import com.tencent.mocmna.base.card.R;

import java.math.BigDecimal;

public class BandwidthDetectViewHolder extends CardViewHolder{

    TextView networkText;
    TextView wifiSsidText;
    TextView dateText;
    TextView uploadText;
    TextView downloadText;

    public BandwidthDetectViewHolder(View itemView, Context mContext) {
        super(itemView, mContext);
    }

    @Override
    public void initViews() {
        networkText = (TextView) findView(com.tencent.mocmna.base.card.R.id.bandwidth_detect_network);
        wifiSsidText = (TextView) findView(com.tencent.mocmna.base.card.R.id.bandwidth_detect_wifissid);
        dateText = (TextView) findView(R.id.bandwidth_detect_date);
        uploadText = (TextView) findView(R.id.bandwidth_detect_upload);
        downloadText = (TextView) findView(R.id.bandwidth_detect_download);
    }

    @Override
    public void bindData(CardItem data) {
        BandwidthDetectData datas = (BandwidthDetectData) data;

        // Dividing by 8 turns a bit count into a byte count. For example, a stored speed of 9
        // gives 1.125.
        double uploadDetectBytePerSecond = datas.uploadSpeed / 8D;
        double downloadDetectBytePerSecond = datas.downloadSpeed / 8D;

        // Rounds half-up at two decimals, so 1.125 (exact in binary) becomes 1.13. The BigDecimal
        // is built from the double's exact binary value, so a decimal that is only near a half may
        // round down instead.
        double uploadShow = new BigDecimal(uploadDetectBytePerSecond).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        double downloadShow =new BigDecimal(downloadDetectBytePerSecond).setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();

        networkText.setText(datas.networkType);

        // A null or empty SSID hides the row with GONE. A non-empty one sets VISIBLE again,
        // because a recycled holder may still be hidden from an earlier item.
        if(TextUtils.isEmpty(datas.wifiSsid)){
            wifiSsidText.setVisibility(View.GONE);
        }else{
            wifiSsidText.setVisibility(View.VISIBLE);
            wifiSsidText.setText(datas.wifiSsid);
        }
        dateText.setText(DateUtil.getDateEN(datas.date,"yyyy/MM/dd HH:mm:ss"));
        // The raw stored speed goes on the first line and the rounded figure on a second line in
        // parentheses. A speed of 9 shows the 9 followed by (1.13MB/s) below it.
        uploadText.setText(datas.uploadSpeed+"\n("+uploadShow+"MB/s)");
        downloadText.setText(datas.downloadSpeed+"\n("+downloadShow+"MB/s)");
    }
}
