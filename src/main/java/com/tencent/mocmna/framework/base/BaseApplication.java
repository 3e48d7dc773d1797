package com.tencent.mocmna.framework.base;

import android.app.Application;
import android.os.Process;
import android.util.Log;

import com.tencent.mna.lib.utils.device.OSUtils;
import com.tencent.mocmna.framework.MnaContext;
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
        registerActivityLifecycleCallbacks(ActivityStack.INSTANCE);
        registerActivityLifecycleCallbacks(ApplicationObserver.INSTANCE);
        String processName = OSUtils.getProcessName(Process.myPid());
        Log.i(TAG, "process " + processName);
        if (processName == null || processName.equals(getPackageName())) {
            MnaCoreInit.INSTANCE.init(this);
            // MnaInit.initCore and MnaInit.initExtra join here once their callees are in the build
            // (README, "Left out").
            new Thread(new CoreInitTask(this, processName, this), "CoreInitTask").start();
        }
    }
}
