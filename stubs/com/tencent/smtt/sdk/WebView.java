// Stand-in for the X5 (TBS) SDK's WebView class (not the real SDK): the system
// android.webkit.WebView under the X5 name, so loadUrl, reload, goBack, getSettings and the
// View overrides (onScrollChanged, ...) are the system ones.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context) {
        super(context);
    }

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
