/*
 * Starts subclass tasks with no parameters on AsyncTask's shared pool.
 */
package com.tencent.onekey.base;

import android.os.AsyncTask;

/**
 * AsyncTask whose no-argument execute() runs on the parallel pool and returns the task itself, so
 * a caller can keep it for cancel(). The app list and the file scan therefore load at the same time.
 */
public abstract class OKBaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    public OKBaseAsyncTask<Params, Progress, Result> execute() {
        // doInBackground receives a null params array. As with any AsyncTask, a second execute on
        // the same task throws IllegalStateException.
        executeOnExecutor(THREAD_POOL_EXECUTOR, (Params[]) null);
        return this;
    }
}
