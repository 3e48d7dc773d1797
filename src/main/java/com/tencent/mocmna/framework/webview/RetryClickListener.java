/*
 * A click handler that asks the fragment to load its stored intent URL again, along with its
 * stored post data.
 */
package com.tencent.mocmna.framework.webview;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final BaseWebviewFragment fragment;

    RetryClickListener(BaseWebviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadUrl(fragment.mIntentUrl, fragment.mPostData);
    }
}
