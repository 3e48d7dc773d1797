package com.tencent.mocmna.framework.webview;

import android.content.Intent;
import android.os.Looper;

import com.tencent.mna.share.activity.ShareMsgActivity;
import com.tencent.mna.webview.WebPanelActivity;
import com.tencent.mocmna.framework.webview.jsbridge.BaseJsBridgeProxy;
import com.tencent.mna.webview.WebviewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JsBridgeTest {
    /** The web panel loads its page with the app's parameters; the page's bridge calls get their callbacks: share opens the share panel. */
    @Test
    public void webPanelLoadsThePageAndAnswersBridgeCalls() {
        // A local page address with no query, so the panel's parameters are appended after a "?".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebPanelActivity.class)
                .putExtra("url", "http://127.0.0.1:17000/files/page.html");
        ActivityController<WebPanelActivity> panel = Robolectric.buildActivity(WebPanelActivity.class, intent).setup();
        WebviewFragment fragment = panel.get().findFragment(WebviewFragment.class);
        // Expected value is the page URL plus MnaVersionName, MnaVersionCode and MnaPlatform in
        // that order.
        assertEquals("http://127.0.0.1:17000/files/page.html?MnaVersionName=1.0.0&MnaVersionCode=5465&MnaPlatform=1",
                shadowOf(fragment.mWebView).getLastLoadedUrl());
        assertTrue(fragment.mWebView.getSettings().getUserAgentString().endsWith(" MnaVersion/1.0.0/5465/1/JSVersion/1.0.0/1"));

        // Host names the method and callback names the JS function to call; refId=7 comes back as
        // the number 7 and seq=s1 as the string "s1".
        fragment.mJSBridgeProxy.invoke("jsbridge://speak?msg=hello&refId=7&callback=cb&seq=s1");
        // Runs the posted work that evaluates the callback before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:cb({\"seq\":\"s1\",\"refId\":7,\"ret\":0,\"result\":\"\"})",
                shadowOf(fragment.mWebView).getLastEvaluatedJavascript());

        // The url value is percent-encoded so its own ":" and "/" stay inside the one parameter.
        fragment.mJSBridgeProxy.invoke("jsbridge://shareMsg?title=t&desc=d&url=http%3A%2F%2F127.0.0.1%2Fa&refId=6&callback=cb&seq=s0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:cb({\"seq\":\"s0\",\"refId\":6,\"ret\":0,\"result\":\"\"})",
                shadowOf(fragment.mWebView).getLastEvaluatedJavascript());
        // A complete share call both answers ret 0 and starts ShareMsgActivity.
        assertEquals(ShareMsgActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // This call has no desc and a url that is not an address; it answers ret -4.
        fragment.mJSBridgeProxy.invoke("jsbridge://shareMsg?title=t&url=u&refId=8&callback=cb&seq=s2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:cb({\"seq\":\"s2\",\"refId\":8,\"ret\":-4,\"result\":\"\"})",
                shadowOf(fragment.mWebView).getLastEvaluatedJavascript());

        fragment.mJSBridgeProxy.invoke("jsbridge://noSuchMethod?refId=9&callback=cb&seq=s3");
        shadowOf(Looper.getMainLooper()).idle();
        // An unknown method still gets a callback, carrying ERROR_NO_METHOD as ret; only that
        // field is checked.
        assertTrue(shadowOf(fragment.mWebView).getLastEvaluatedJavascript().contains("\"ret\":" + BaseJsBridgeProxy.ERROR_NO_METHOD));
        panel.pause().stop().destroy();
    }
}
