/*
 * Builds a URI string from a scheme, a host and parameters, passes it through RouterInterceptor's
 * gates, and starts the matching activity with the query copied into extras. The host-to-activity
 * table is built from the manifest on first use and kept for the life of the process. A lock keeps
 * two first calls from building it at once. When login is needed, it wraps the rest of the route,
 * so only a successful login reaches proceed.
 */
package com.tencent.mocmna.framework.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import com.tencent.mocmna.framework.MnaContext
import com.tencent.mocmna.framework.base.ActivityTracker
import com.tencent.mocmna.framework.login.MnaLogin
import com.zallalia.android.lib.router.annotation.Module
import unnamed.LogHelper2

/**
 * Opens screens by URI: <scheme>://<host>?k=v. The host names the activity annotated with
 * @Module(host) among the manifest's activities; the query parameters arrive as String extras and
 * the whole URI as EXTRA_URI. RouterInterceptor's gates run first: login, then interrupts.
 */
object RouterHelper {
    const val EXTRA_URI = "com.zallalia.router.URI"
    private var hosts: Map<String, String>? = null

    /** The URI for the host; parameters are put in as given, so a value the caller encoded stays one value. */
    fun getFinalURL(scheme: String, path: String, para: Map<String, String>?): String {
        val query = para?.entries?.joinToString("&") { it.key + "=" + it.value } ?: ""
        return "$scheme://$path" + if (query.isEmpty()) "" else "?$query"
    }

    fun getFinalURL(scheme: String, path: String): String = getFinalURL(scheme, path, null)

    fun openRouter(scheme: String, path: String, para: Map<String, String>?) {
        openFinalURL(getFinalURL(scheme, path, para))
    }

    fun openRouter(scheme: String, path: String) {
        openFinalURL(getFinalURL(scheme, path))
    }

    fun openFinalURL(url: String) {
        val uri = Uri.parse(url)
        if (RouterInterceptor.needLogin(uri)) {
            MnaLogin.doActionWithLogin({ proceed(uri) }, {
                LogHelper2.logDebugTagged(RouterInterceptor.getTag(), "login failed, not opened: $url")
            })
        } else {
            proceed(uri)
        }
    }

    private fun proceed(uri: Uri) {
        if (RouterInterceptor.interrupted(uri)) {
            LogHelper2.logDebugTagged(RouterInterceptor.getTag(), "interrupted: $uri")
            return
        }
        // The top activity comes first and the application context is the fallback; with neither,
        // the route ends without a log.
        val context: Context = ActivityTracker.getCurrentActivity() ?: MnaContext.getApplicationContext() ?: return
        val activity = activityFor(context, uri.host ?: "")
        if (activity == null) {
            LogHelper2.logWarningTagged(RouterInterceptor.getTag(), "no screen for host: $uri")
            return
        }
        val intent = Intent().setClassName(context, activity).putExtra(EXTRA_URI, uri.toString())
        for (key in uri.queryParameterNames) {
            // getQueryParameter decodes the value. For a repeated key, as in a=1&a=2, it gives
            // only the first, so the extra a is 1.
            intent.putExtra(key, uri.getQueryParameter(key))
        }
        if (context !is Activity) {
            // Starting an activity from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    @Synchronized
    private fun activityFor(context: Context, host: String): String? {
        val map = hosts ?: HashMap<String, String>().also { map ->
            val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
            for (activity in info.activities ?: emptyArray()) {
                val module = try {
                    // Loads each manifest activity class and skips one that can't be found. A
                    // later activity with the same module value replaces the earlier one in the
                    // map.
                    Class.forName(activity.name).getAnnotation(Module::class.java)
                } catch (e: ClassNotFoundException) {
                    null
                }
                module?.let { map[it.value] = activity.name }
            }
            hosts = map
        }
        return map[host]
    }
}
