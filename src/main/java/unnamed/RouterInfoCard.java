/*
 * Renders one device found on the local network. bindData builds the IP label with an optional
 * local-device prefix and a duplicate-count suffix, and bolds its last dot-separated part. It
 * fills manufacturer, MAC, SSID and device name, picks an icon by device type, and attaches a
 * RouterTouchListener that highlights the card while it is pressed.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mocmna.base.card.BaseCard;
import com.tencent.mocmna.base.card.BaseCardData;
import com.tencent.mocmna.base.card.R;

public class RouterInfoCard extends BaseCard {
    public TextView manuText, ipText, macText, typeText, ssidText;
    public View infoCardView;
    public ImageView deviceIcon;
    /**
     * Holds the most recently built IP label, including any prefix and suffix.
     */
    public String displayedIp;

    public RouterInfoCard(View itemView, Context context) {
        super(itemView, context);
    }

    @Override
    public void initViews() {
        manuText = (TextView) findView(R.id.router_manu);
        ipText = (TextView) findView(R.id.router_ip);
        macText = (TextView) findView(R.id.router_mac);
        typeText = (TextView) findView(R.id.router_type);
        ssidText = (TextView) findView(R.id.ssid);
        infoCardView = findView(R.id.router_info_card);
        deviceIcon = (ImageView) findView(R.id.router_device);
    }

    @Override
    public void bindData(BaseCardData item) {
        final RouterInfoData data = (RouterInfoData) item;
        try {
            displayedIp = data.ip;
            if (data.isLocal) {
                displayedIp = "(\u672c\u673a)" + displayedIp;
            }
            // A count of 1 or less adds nothing; 3 appends +3.
            if(data.duplicateCount>1){
                displayedIp+="+"+data.duplicateCount;
            }
            // 加粗 IP 的最后一段
            final SpannableStringBuilder spannable = new SpannableStringBuilder(displayedIp);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), displayedIp.length() - displayedIp.split("\\.")[3].length(), displayedIp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ipText.setText(spannable);
        } catch (Exception e) {
            ipText.setText(data.ip);
        }
        manuText.setText(data.manufacturer);
        // An empty manufacturer or SSID hides its view instead of leaving a blank line.
        if (data.manufacturer.equals("")) {
            manuText.setVisibility(View.GONE);
        } else {
            manuText.setVisibility(View.VISIBLE);
        }
        macText.setText(data.mac);
        ssidText.setText(data.ssid);
        if (data.ssid.equals("")) {
            ssidText.setVisibility(View.GONE);
        } else {
            ssidText.setVisibility(View.VISIBLE);
        }
        typeText.setText(data.deviceName);
        // Types 2 and 3 share the desktop icon; 6 and any value outside 0 to 5 get the unknown
        // icon.
        switch (data.deviceType) {
            //Phone
            case 0:
                deviceIcon.setImageResource(R.mipmap.routerinfo_phone);
                break;
            //Pad
            case 1:
                deviceIcon.setImageResource(R.mipmap.routerinfo_ipad);
                break;
            //Mac
            case 2:
                deviceIcon.setImageResource(R.mipmap.routerinfo_imac);
                break;
            //DeskTop
            case 3:
                deviceIcon.setImageResource(R.mipmap.routerinfo_imac);
                break;
            //Router
            case 4:
                deviceIcon.setImageResource(R.mipmap.routerinfo_router);
                break;
            //Camera
            case 5:
                deviceIcon.setImageResource(R.mipmap.routerinfo_camera);
                break;
            //Unknown
            case 6:
            default:
                deviceIcon.setImageResource(R.mipmap.routerinfo_unknown);
                break;
        }

        // Only the camera type (5) gets a red device-name colour; every other type uses cyan.
        if (data.deviceType == 5) {
            typeText.setTextColor(Color.parseColor("#FFF24949"));
        } else {
            typeText.setTextColor(Color.parseColor("#FF27FBFC"));
        }

        // Each bind installs a new listener, replacing the one from any earlier bind of this view.
        infoCardView.setOnTouchListener(new RouterTouchListener(this));
    }

}
