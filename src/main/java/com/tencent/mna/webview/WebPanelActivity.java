/*
 * Hosts a full-window WebviewFragment for the "url" intent extra and registers it for routing
 * under "webPanel". Its close button simply finishes the activity.
 */
package com.tencent.mna.webview;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zallalia.android.lib.router.annotation.Module;
import com.tencent.cmocmna.R;
import com.tencent.mna.MnaBaseActivity;

@Module("webPanel")
public class WebPanelActivity extends MnaBaseActivity {

    private ImageView mCloseBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Translucent status and navigation bars are available only from KitKat, so older devices
        // keep opaque bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        setContentView(R.layout.web_panel_layout);

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");

        // If a WebviewFragment is already attached, for example after recreation restores it, no
        // second one is loaded on top of it.
        if (findFragment(WebviewFragment.class) == null) {
            loadRootFragment(R.id.webview, WebviewFragment.newInstance(url));
        }

        mCloseBtn = findViewById(R.id.close);

        mCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
