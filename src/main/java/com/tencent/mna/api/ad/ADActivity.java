/*
 * Reads the stored ad from IntelDeliveryHelper; without one it goes straight on to the route and
 * closes. Otherwise it loads the ad picture with Glide, reports the display to ZTSDKApi and waits:
 * tapping the picture starts the ad's download and leaves the page open, while skip moves on.
 */
package com.tencent.mna.api.ad;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tencent.cmocmna.R;
import com.tencent.mna.MnaBaseActivity;
import com.tencent.mna.api.ad.api.ADResponse;
import com.tencent.mna.api.ad.api.ADResponseContent;
import com.tencent.mna.api.ad.api.Report;
import com.tencent.mna.router.MnaRouter;
import com.tencent.mna.ztsdk.api.DownloadItem;
import com.tencent.mna.ztsdk.api.ZTSDKApi;
import com.zallalia.android.lib.router.annotation.Module;

/**
 * The hot-start ad page (route ads_activity, the route it stands before in extra url): the stored
 * ad's picture, whose tap downloads the ad's game, and 跳过, which goes on to the route.
 */
@Module("ads_activity")
public class ADActivity extends MnaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ADResponse ad = IntelDeliveryHelper.INSTANCE.getAdInfo();
        if (ad == null) {
            // No layout has been set at this point, so the page closes without showing anything.
            goOn();
            return;
        }
        final ADResponseContent content = ad.getContent();
        // The tap handler below reuses these final values, captured at creation.
        final Report report = content.getReport();
        setContentView(R.layout.ads_activity);
        ImageView pic = findViewById(R.id.ads_pic);
        Glide.with(this).load(content.getPic()).into(pic);
        // The display is reported once per creation, before any tap.
        ZTSDKApi.showADItem(report.getBannerid(), report.getItemid(), null);
        pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new download item, so repeated taps call
                // clickADAndStartDownload again.
                DownloadItem item = new DownloadItem(content.getTagCdnChannelUrls().getUrl(), content.getGameName(),
                        content.getIcon(), report.getItemid(), true);
                item.setPackageName(content.getPkgPrefix());
                item.setVersionCode(content.getVersionCode());
                ZTSDKApi.clickADAndStartDownload(ADActivity.this, report.getBannerid(), report.getItemid(), item);
            }
        });
        findViewById(R.id.ads_skip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOn();
            }
        });
    }

    /** Opens the route the ad stood before and closes the page. */
    private void goOn() {
        String url = getIntent().getStringExtra("url");
        // A missing or empty url only closes the page.
        if (!TextUtils.isEmpty(url)) {
            MnaRouter.INSTANCE.openFinalURL(url);
        }
        finish();
    }
}
