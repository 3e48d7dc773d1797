/*
 * Exits the app. It first finishes the top activity from ActivityStack, clearing the app's tasks
 * from recents on newer APIs, then finishes every stacked activity, and finally kills its own
 * process and calls exitProcess.
 */
package com.tencent.mocmna.framework

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import com.tencent.mocmna.framework.base.ActivityStack
import kotlin.system.exitProcess

/**
 * 杀进程
 */
internal object ProcessKiller:Runnable {
    override fun run() {
        // 杀掉最上层的Activity 并根据API等级判断是否从最近任务中移除
        val activity: Activity? = ActivityStack.currentActivity()
        if (activity != null) {
            val service = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            service.killBackgroundProcesses(activity.packageName)
            // API 21 and above provides appTasks and finishAndRemoveTask. Older versions can only
            // finish the activity.
            if (Build.VERSION.SDK_INT > 20) {
                for (task in service.appTasks) {
                    task.finishAndRemoveTask()
                }
                activity.finishAndRemoveTask()
            } else {
                activity.finish()
            }
        }
        // 杀掉所有堆栈里的Activity
        for (activity in ActivityStack.activities()) {
            activity.finish()
        }
        // 杀掉进程
        Process.killProcess(Process.myPid())
        exitProcess(1)
    }
}
