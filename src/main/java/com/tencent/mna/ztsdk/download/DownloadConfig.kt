/*
 * Keeps the download tasks in a map keyed by downloadID, mirrors each one as Gson JSON in
 * SharedPreferences, and turns add, pause, resume and delete calls into DownloadEngine work. init
 * must run first: it stores the application context and reloads the saved tasks, and until then
 * prefs is null, so saveItem and flush store nothing. Pauses go straight to the engine, while
 * resumes go through ResumeDownloadTask on TaskExecutor. The engine is built on first use and
 * dropped again by destroy. The task lists group statuses as 1 (waiting), 2 and 3 (downloading)
 * and 4 and 5 (finished), and resume accepts 6 and 7.
 */
package com.tencent.mna.ztsdk.download

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mna.ztsdk.api.DownloadItem
import com.tencent.mna.ztsdk.api.DownloadListener
import unnamed.PartProgressStore
import unnamed.GsonHolder
import unnamed.TaskExecutor
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The download tasks (kept across starts), their listeners, the engine and the debug switch.
 */
class DownloadConfig {
    /**
     * Every member lives in this companion object, so all state is process-wide and shared by
     * every caller.
     */
    companion object DownloadDebugSwitch {
        /** Java reaches the switch as DownloadConfig.Companion too. */
        @JvmField
        val Companion: DownloadDebugSwitch = this

        private const val CONCURRENCY = 2
        /**
         * Null before init and after destroy; DownloadNotifyManager then shows nothing.
         */
        private var context: Context? = null
        private var debug = false
        private var prefs: SharedPreferences? = null
        private var engine: DownloadEngine? = null
        private val dispatcher = DownloadStateDispatcher()
        /**
         * A copy-on-write list, so listeners can be added or removed while another thread iterates
         * over it.
         */
        private val listeners = CopyOnWriteArrayList<DownloadListener>()
        /**
         * Guarded by synchronized(tasks); LinkedHashMap keeps the order in which tasks were first
         * added, and getAllTask and the filtered lists keep that order.
         */
        private val tasks = LinkedHashMap<Long, DownloadItem>()

        fun init(context: Context, appId: String, channel: Int, listener: DownloadListener?, debug: Boolean?) {
            // Holding the application context rather than the caller's keeps a passed Activity
            // from staying referenced.
            this.context = context.applicationContext
            // A null debug counts as false.
            this.debug = debug == true
            listener?.let { addListener(it) }
            PartProgressStore.init(context)
            val store = context.getSharedPreferences("ztsdk_download_tasks", Context.MODE_PRIVATE)
            prefs = store
            synchronized(tasks) {
                // Clearing first makes a second init reload from storage instead of keeping the
                // entries already held in memory.
                tasks.clear()
                // Entries for which the String cast or GsonHolder.fromJson yields null are
                // skipped.
                store.all.values.forEach { json ->
                    val item = GsonHolder.fromJson(json as? String, DownloadItem::class.java) ?: return@forEach
                    // A task that was running when the app ended continues only when resumed.
                    if (item.status in 1..3) item.status = 6
                    // Entries are keyed by the item's own downloadID, not by the preference key.
                    tasks[item.downloadID] = item
                }
            }
        }

        fun isDebugMode(): Boolean = debug

        fun addListener(listener: DownloadListener) {
            // The contains check keeps a listener from being added twice, and so from hearing each
            // event twice.
            if (!listeners.contains(listener)) listeners.add(listener)
        }

        fun removeListener(listener: DownloadListener) {
            listeners.remove(listener)
        }

        /** Adds the task (a known URL keeps its task) and starts it when [needStart]. */
        fun addTask(item: DownloadItem, needStart: Boolean) {
            // getOrPut under the lock returns the task already held for this downloadID; only a
            // first add stores and saves the item given.
            val task = synchronized(tasks) { tasks.getOrPut(item.downloadID) { item } }
            if (task === item) {
                // A new task starts as paused (6), which resumeTask accepts even without
                // mustResume.
                item.status = 6
                // The list reads the archive at this path before the download is done.
                if (item.finalFilePath == null) item.finalFilePath = getEngine().finalFile(item).path
                // Only this entry is written; an existing task is not saved again.
                saveItem(item)
            }
            // This also runs for an existing task, with mustResume true, so the task is queued
            // whatever its status.
            if (needStart) resumeTask(task.downloadID, true)
        }

        fun getTask(url: String): DownloadItem? = synchronized(tasks) { tasks[DownloadItem.getDownloadIDByURL(url)] }

        /**
         * Pauses the task; [notify] reports the pause to the listeners, [deleteFile] drops the part
         * file once the parts stop.
         */
        fun pauseTask(downloadID: Long, notify: Boolean, deleteFile: Boolean) {
            val item = synchronized(tasks) { tasks[downloadID] } ?: return
            // pauseTime is set even when the engine holds no job for the task and stop returns
            // false.
            item.pauseTime = System.currentTimeMillis()
            // The engine reports the pause later, after the part threads end, or at once for a
            // task still queued.
            getEngine().stop(downloadID, notify, deleteFile)
        }

        /** Resumes a paused or failed task; [mustResume] also restarts any other that is not running. */
        fun resumeTask(downloadID: Long, mustResume: Boolean) {
            val item = synchronized(tasks) { tasks[downloadID] } ?: return
            // Without mustResume, only paused (6) or failed (7) tasks restart; waiting, running
            // and finished ones are left as they are.
            if (!mustResume && item.status != 6 && item.status != 7) return
            // The resume runs on TaskExecutor, so this call returns before the task reaches the
            // engine.
            TaskExecutor.getInstance().execute(ResumeDownloadTask(item))
        }

        fun deleteTask(downloadID: Long, deleteFile: Boolean) {
            // notify false keeps a pause event from being reported for a task that is about to be
            // removed.
            pauseTask(downloadID, false, deleteFile)
            // A downloadID that is not in the map ends here, after the pause, with nothing cleared
            // or reported.
            val item = synchronized(tasks) { tasks.remove(downloadID) } ?: return
            PartProgressStore.clear(downloadID)
            if (deleteFile) {
                getEngine().finalFile(item).delete()
                getEngine().tempFile(item).delete()
                item.finalFilePath?.let { File(it).delete() }
            }
            // flush rewrites the whole store, which is what drops this task's entry; saveItem can
            // only add or overwrite.
            flush()
            dispatcher.onDelete(item)
        }

        fun pauseAll() = getAllTask().forEach { pauseTask(it.downloadID, true, false) }

        fun pauseDownloading() = getDownloadingTask().forEach { pauseTask(it.downloadID, true, false) }

        fun pauseWaiting() = getWaitingTask().forEach { pauseTask(it.downloadID, true, false) }

        fun resumeAll(mustResume: Boolean) = getAllTask().filter { it.status == 6 || it.status == 7 }
            .forEach { resumeTask(it.downloadID, mustResume) }

        fun resumeFailed(mustResume: Boolean) = getAllTask().filter { it.status == 7 }
            .forEach { resumeTask(it.downloadID, mustResume) }

        fun resumePause(mustResume: Boolean) = getAllTask().filter { it.status == 6 }
            .forEach { resumeTask(it.downloadID, mustResume) }

        /**
         * A snapshot taken under the lock, so callers can filter and loop without holding it while
         * the tasks change.
         */
        fun getAllTask(): List<DownloadItem> = synchronized(tasks) { ArrayList(tasks.values) }

        fun getFinishedTask(): List<DownloadItem> = getAllTask().filter { it.status == 5 || it.status == 4 }

        fun getDownloadingTask(): List<DownloadItem> = getAllTask().filter { it.status == 2 || it.status == 3 }

        fun getWaitingTask(): List<DownloadItem> = getAllTask().filter { it.status == 1 }

        /** Pauses the tasks quietly, keeps them and forgets the context; init starts again. */
        fun destroy() {
            // engine?. avoids building an engine only to stop it, and notify false sends no pause
            // events during teardown.
            getAllTask().forEach { engine?.stop(it.downloadID, false, false) }
            // Persists the tasks as they stand, so the next init reloads them.
            flush()
            listeners.clear()
            // With the engine dropped, the next getEngine builds a fresh one.
            engine = null
            context = null
        }

        fun getContext(): Context? = context

        /**
         * These accessors read the companion that is passed in; getConcurrency and isResumeEnabled
         * ignore it and return fixed values.
         */
        internal fun getContext(switch: DownloadDebugSwitch): Context? = switch.context

        internal fun getConcurrency(switch: DownloadDebugSwitch): Int = CONCURRENCY

        /**
         * The dispatcher is handed out typed as Any.
         */
        internal fun getListener(switch: DownloadDebugSwitch): Any = switch.dispatcher

        internal fun isResumeEnabled(switch: DownloadDebugSwitch): Boolean = true

        internal fun getListeners(): List<DownloadListener> = listeners

        @Synchronized
        internal fun getEngine(): DownloadEngine = engine ?: DownloadEngineInitializer.invoke().also { engine = it }

        internal fun getDispatcher(): DownloadStateDispatcher = dispatcher

        /** Stores every task. */
        internal fun flush() {
            val editor = prefs?.edit() ?: return
            // Clearing before rewriting removes the entries for tasks that are no longer in the
            // map.
            editor.clear()
            getAllTask().forEach { editor.putString(it.downloadID.toString(), GsonHolder.getGson().toJson(it)) }
            // apply writes to disk in the background and returns at once.
            editor.apply()
        }

        internal fun saveItem(item: DownloadItem) {
            // Overwrites only this task's entry; before init, prefs is null and nothing is saved.
            prefs?.edit()?.putString(item.downloadID.toString(), GsonHolder.getGson().toJson(item))?.apply()
        }
    }
}
