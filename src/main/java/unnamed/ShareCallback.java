/*
 * Callback for the share report sent after a successful share; on success it only writes a debug
 * log.
 */
package unnamed;

import com.tencent.mna.video.api.action.VideoActionApi;

class ShareCallback extends VideoActionApi.RetrofitCallback {

    final ShareResultListener parent;

    ShareCallback(ShareResultListener parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
        LogHelper2.logDebug("onSuccess");
    }
}
