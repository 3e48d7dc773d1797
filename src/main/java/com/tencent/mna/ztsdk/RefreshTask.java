/*
 * A Runnable that re-sorts the activity's tasks and tells its adapter to redraw.
 */
package com.tencent.mna.ztsdk;

/**
 * Sorts the tasks into their groups and redraws the list; a callback that comes before the
 * adapter exists only sorts.
 */
class RefreshTask implements Runnable {
    private final DownloadResultActivity activity;

    RefreshTask(DownloadResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.sortTasks();
        // Sorting runs whether or not the adapter exists, so the data is sorted either way.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
