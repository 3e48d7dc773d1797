// Stand-in for the cloud TTS SDK's player callback (not the real SDK): the playback events
// that LongTextTtsController and QCloudMediaService report.
package com.tencent.qcloudtts.callback;

public interface QCloudPlayerCallback {
    void onTTSPlayStart();

    void onTTSPlayWait();

    void onTTSPlayResume();

    void onTTSPlayNext();

    void onTTSPlayStop();

    void onTTSPlayEnd();
}
