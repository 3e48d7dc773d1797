/*
 * Hosts WebviewFragment inside the web_page_layout container and passes it the intent's "url"
 * extra.
 */
package com.tencent.mna.webview;

import android.os.Bundle;

import com.tencent.mna.MnaBaseActivity;
import com.zallalia.android.lib.router.annotation.Module;

/** The "web" host (MnaRouter.openWebPage): a full screen around WebviewFragment for the extra "url". */
@Module("web")
public class WebPageActivity extends MnaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.tencent.cmocmna.R.layout.web_page_layout);
        // After a recreate the fragment is already restored, so a new one is added only when none
        // is found.
        if (findFragment(WebviewFragment.class) == null) {
            loadRootFragment(com.tencent.cmocmna.R.id.webview, WebviewFragment.newInstance(getIntent().getStringExtra("url")));
        }
    }
}
