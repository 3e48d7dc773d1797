package com.tencent.onekey.util.fgchecker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Polls the foreground app every timeout ms, stores it in OKAppCheckerUtils.sTopActivityPkg and
 * tells the listener of that package, or the "other" listener.
 */
public class OKAppChecker {
    private static OKAppChecker instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, Listener> listeners = new HashMap<>();
    private Listener otherListener;
    private int timeout = 1000;
    private Context context;
    private Runnable poll;

    public interface Listener {
        void onForeground(String process);
    }

    public static OKAppChecker getInstance() {
        if (instance == null) {
            instance = new OKAppChecker();
        }
        return instance;
    }

    public OKAppChecker when(String pkg, Listener listener) {
        listeners.put(pkg, listener);
        return this;
    }

    public OKAppChecker whenOther(Listener listener) {
        otherListener = listener;
        return this;
    }

    public OKAppChecker timeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public void start(Context context) {
        this.context = context;
        stop();
        poll = new Runnable() {
            @Override
            public void run() {
                check();
                handler.postDelayed(this, timeout);
            }
        };
        handler.post(poll);
    }

    public void stop() {
        if (poll != null) {
            handler.removeCallbacks(poll);
            poll = null;
        }
    }

    final void check() {
        String pkg = OKAppCheckerUtils.getForegroundPkg(context);
        if (pkg == null) {
            return;
        }
        OKAppCheckerUtils.sTopActivityPkg = pkg;
        Listener listener = listeners.containsKey(pkg) ? listeners.get(pkg) : otherListener;
        if (listener != null) {
            listener.onForeground(pkg);
        }
    }
}
