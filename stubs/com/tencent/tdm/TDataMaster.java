// Stand-in for the TDM SDK's TDataMaster class (not the real SDK): keeps the context, the
// reported events and the last lifecycle call in fields and logs them; nothing is sent.
// getTdmuid returns the system property stub.tdm.uid (default "").
package com.tencent.tdm;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class TDataMaster {
    private static final String TAG = "StubTDataMaster";
    private static final TDataMaster INSTANCE = new TDataMaster();

    public volatile Context context;
    /** One line per reportEvent call: "eventId eventName params". */
    public final List<String> reportedEvents = Collections.synchronizedList(new ArrayList<String>());
    public volatile String lastLifecycle;

    private TDataMaster() {
    }

    public static TDataMaster getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        this.context = context;
        Log.d(TAG, "initialize");
    }

    public void reportEvent(int eventId, String eventName, Map<String, String> params) {
        String line = eventId + " " + eventName + " " + params;
        reportedEvents.add(line);
        Log.d(TAG, "reportEvent " + line);
    }

    public String getTdmuid() {
        return System.getProperty("stub.tdm.uid", "");
    }

    public void onStart() {
        lifecycle("onStart");
    }

    public void onResume() {
        lifecycle("onResume");
    }

    public void onPause() {
        lifecycle("onPause");
    }

    public void onStop() {
        lifecycle("onStop");
    }

    public void onDestroy() {
        lifecycle("onDestroy");
    }

    private void lifecycle(String name) {
        lastLifecycle = name;
        Log.d(TAG, name);
    }
}
