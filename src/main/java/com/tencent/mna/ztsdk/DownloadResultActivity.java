/*
 * Lists download tasks from ZTSDKApi in two expandable groups. onCreate builds two headers and two
 * maps keyed by download ID, hands both lists to DownloadResultAdapter, and registers a listener
 * that onDestroy removes. sortTasks files each task returned by ZTSDKApi.getAllTask into one map
 * according to its status. refreshOnUiThread posts a RefreshTask to the main thread.
 */
package com.tencent.mna.ztsdk;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.tencent.mna.ztsdk.api.DownloadItem;
import com.tencent.mna.ztsdk.api.DownloadListener;
import com.tencent.mna.ztsdk.api.ZTSDKApi;
import com.tencent.mna.ztsdk.download.DownloadConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.EventReporter;

public class DownloadResultActivity extends Activity {
    private static final String TAG = "DownloadManagerActivity";

    private ExpandableListView downloadInfoList;
    private ArrayList<DownloadGroupHeader> groups = new ArrayList<>();
    /**
     * Entry i pairs with header i in groups. Keys are download IDs written as decimal strings.
     */
    ArrayList<HashMap<String, DownloadTaskItem>> groupMaps = new ArrayList<>();


    DownloadResultAdapter adapter = null;
    /**
     * Kept in a field so that the same instance registered in onCreate can be removed in
     * onDestroy.
     */
    DownloadListener downloadListener = new ResultDownloadListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_tencent_ztsdk_activity_download_result);

        findViewById(R.id.com_tencent_ztsdk_title_back).setOnClickListener(new BackClickListener(this));


        if (DownloadConfig.Companion.isDebugMode()) {
            View logBtn = findViewById(R.id.download_log);
            logBtn.setVisibility(View.VISIBLE);
            logBtn.setOnClickListener(new DownloadLogClickListener(this));
        }
        //find view
        downloadInfoList = (ExpandableListView) findViewById(R.id.com_tencent_ztsdk_download_info_list);

        // Header 0 is the in-progress group and header 1 the completed group, matching the map
        // indexes that sortTasks writes.
        groups = new ArrayList<>();
        groups.add(new DownloadGroupHeader("下载中"));
        groups.add(new DownloadGroupHeader("已完成"));


        HashMap<String, DownloadTaskItem> downloadingMap = new HashMap<>();
        HashMap<String, DownloadTaskItem> finishedMap = new HashMap<>();
        // sortTasks reaches these maps only by index: index 0 receives tasks not at status 4 or 5,
        // and index 1 receives those that are. Changing the order of these adds changes which
        // group each task lands in.
        groupMaps.add(finishedMap);
        groupMaps.add(downloadingMap);

        // This registration must stay paired with removeDownloadListener in onDestroy, or the SDK
        // keeps a listener that refers to this activity.
        ZTSDKApi.addDownloadListener(downloadListener);

        //add to list
        adapter = new DownloadResultAdapter(groups, groupMaps, this);
        downloadInfoList.setAdapter(adapter);

        // Both groups start expanded.
        downloadInfoList.expandGroup(0);
        downloadInfoList.expandGroup(1);

        refreshOnUiThread();
        EventReporter.INSTANCE.reportShow("download_result", "", "", "", System.currentTimeMillis(), null);
    }


    @Override
    protected void onDestroy() {
        ZTSDKApi.removeDownloadListener(downloadListener);
        super.onDestroy();
    }

    void refreshOnUiThread() {
        runOnUiThread(new RefreshTask(this));
    }


    /**
     * Each pass moves a task whose status has changed into the other map, so one ID normally sits
     * in only one group. Tasks no longer returned by getAllTask are not removed from either map.
     */
    void sortTasks() {
        List<DownloadItem> allTask = ZTSDKApi.getAllTask();
        for (DownloadItem item : allTask) {


            // status 5 and 4 go to the finished group (index 1), all others to group 0
            if (item.getStatus() == 5 || item.getStatus() == 4) {

                // An existing finished entry is kept, not replaced with a new DownloadTaskItem.
                if (!groupMaps.get(1).containsKey(String.valueOf(item.getDownloadID()))) {
                    groupMaps.get(1).put(String.valueOf(item.getDownloadID()), new DownloadTaskItem(item));
                }

                if (groupMaps.get(0).containsKey(String.valueOf(item.getDownloadID()))) {
                    groupMaps.get(0).remove(String.valueOf(item.getDownloadID()));
                }

            } else {

                if (!groupMaps.get(0).containsKey(item.getDownloadID())) {
                    groupMaps.get(0).put(String.valueOf(item.getDownloadID()), new DownloadTaskItem(item));
                }

                if (groupMaps.get(1).containsKey(String.valueOf(item.getDownloadID()))) {
                    groupMaps.get(1).remove(String.valueOf(item.getDownloadID()));
                }
            }
        }
    }
}
