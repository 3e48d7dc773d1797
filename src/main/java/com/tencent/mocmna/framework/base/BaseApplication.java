/*
 * Runs once in every process of the app at start-up. Each process gets the shared context and the
 * activity callbacks. Only the main process goes on to the core set-up, the extra set-up and the
 * background task, and a process whose name can't be read counts as main. The work after that runs
 * on its own thread, so onCreate does not wait for it.
 */
package com.tencent.mocmna.framework.base;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.tencent.mna.lib.utils.device.OSUtils;
import com.tencent.mocmna.framework.MnaContext;
import com.tencent.mna.MnaInit;
import com.tencent.mocmna.framework.MnaCoreInit;

/**
 * The app's application: sets up MnaContext and activity tracking, then, in the main process, the
 * core and app modules, with the web warm-up on a background thread.
 */
public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        MnaContext.INSTANCE.init(this);
        Log.i(TAG, "MnaContext ready: version " + MnaContext.INSTANCE.getVersionNameAndCode()
                + ", device key " + MnaContext.INSTANCE.getDeviceKey());
        // Callbacks are called in the order they are registered, so ActivityStack sees each
        // activity event before ApplicationObserver does.
        registerActivityLifecycleCallbacks(ActivityStack.INSTANCE);
        registerActivityLifecycleCallbacks(ApplicationObserver.INSTANCE);
        String processName = OSUtils.getProcessName(Process.myPid());
        Log.i(TAG, "process " + processName);
        if (processName == null || processName.equals(getPackageName())) {
            MnaCoreInit.INSTANCE.init(this);
            Log.i(TAG, "MnaCoreInit.init done");
            MnaInit.INSTANCE.initCore(this);
            Log.i(TAG, "MnaInit.initCore done");
            MnaInit.INSTANCE.initExtra(this, processName == null ? getPackageName() : processName);
            Log.i(TAG, "MnaInit.initExtra done");
            new Thread(new CoreInitTask(this, processName, this), "CoreInitTask").start();
        }
    }
}
