/*
 * Runs queued tasks on a fixed thread pool, one pool thread per running task. That thread splits
 * the task into byte ranges, runs a DownloadPartThread for each range into a preallocated .apk.tmp
 * file, and polls the parts about every PROGRESS_INTERVAL ms for progress. A Job per downloadID in
 * jobs carries the stop, notify and delete flags that stop() sets and run() reads. On success the
 * temp file is renamed to the .apk and the stored part progress is cleared. Every other ending
 * reports a pause, or onFail with ERROR_PART, ERROR_SIZE, ERROR_NETWORK or an HTTP status.
 */
package com.tencent.mna.ztsdk.download

import android.content.Context
import com.tencent.mna.ztsdk.api.DownloadItem
import com.tencent.mna.ztsdk.api.DownloadListener
import unnamed.PartProgressStore
import unnamed.DownloadConstants
import unnamed.DownloadPart
import unnamed.DownloadPartThread
import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

/**
 * Downloads each task in parts (HTTP ranges, one DownloadPartThread per part) into one file, at
 * most [concurrency] tasks at a time, and tells [listener] each state.
 */
class DownloadEngine(
    context: Context,
    concurrency: Int,
    private val listener: DownloadListener,
    private val resumeEnabled: Boolean
) {
    /**
     * getExternalFilesDir returns null when external storage is unavailable, so the files then go
     * under internal storage.
     */
    private val directory = context.getExternalFilesDir("download") ?: File(context.filesDir, "download")
    /**
     * A fixed pool of concurrency threads; further tasks wait in its queue after onWait has
     * already been reported.
     */
    private val executor = Executors.newFixedThreadPool(concurrency)
    /**
     * Holds one Job per downloadID while it is queued or running; the entry is removed when the
     * job ends or is stopped before it starts.
     */
    private val jobs = ConcurrentHashMap<Long, Job>()

    private class Job(val item: DownloadItem) {
        // started and stopped change only under synchronized(job), so a stop and the worker's
        // start always see each other's flag.
        @Volatile var started = false
        @Volatile var stopped = false
        @Volatile var notify = true
        @Volatile var deleteFile = false
        // Empty until run has split the file; stop marks whatever parts are here.
        @Volatile var parts: List<DownloadPart> = emptyList()
    }

    /**
     * Carries the code handed to onFail; run catches it before the general IOException.
     */
    private class DownloadException(val code: Int, message: String) : IOException(message)

    /** Queues the task; it waits while [concurrency] others run. A queued or running task is left alone. */
    fun start(context: Context, item: DownloadItem) {
        val job = Job(item)
        /**
         * putIfAbsent makes a second start for the same downloadID do nothing while the first job
         * exists.
         */
        if (jobs.putIfAbsent(item.downloadID, job) != null) return
        listener.onWait(item)
        executor.execute {
            synchronized(job) {
                // A stop that arrived while the job was queued has already removed it and reported
                // the pause, so the worker just returns.
                if (job.stopped) return@execute
                job.started = true
            }
            try {
                run(job)
            } finally {
                // The two-argument remove drops the entry only while it still maps to this job.
                jobs.remove(item.downloadID, job)
            }
        }
    }

    /**
     * Stops the task's parts; the pause is reported once they end (at once for a task still
     * waiting). Returns false when the task is neither queued nor running.
     */
    fun stop(downloadID: Long, notify: Boolean, deleteFile: Boolean): Boolean {
        val job = jobs[downloadID] ?: return false
        // notify and deleteFile are volatile writes made before stopped is set, so run sees them
        // once it sees the stop.
        job.notify = notify
        job.deleteFile = deleteFile
        synchronized(job) {
            job.stopped = true
            // If the job has not started, no thread is running yet, so the job is removed and the
            // pause reported here; the queued worker then finds stopped and returns.
            if (!job.started) {
                jobs.remove(downloadID, job)
                if (deleteFile) tempFile(job.item).delete()
                if (notify) listener.onPause(job.item)
                return true
            }
        }
        // Parts stay empty until run assigns them, and run checks stopped right after, so a stop
        // that lands in between still reaches them.
        job.parts.forEach { it.status = 6 }
        return true
    }

    fun finalFile(item: DownloadItem) = File(directory, item.downloadID.toString() + ".apk")

    fun tempFile(item: DownloadItem) = File(directory, item.downloadID.toString() + ".apk.tmp")

    private fun run(job: Job) {
        val item = job.item
        listener.onStart(item)
        try {
            directory.mkdirs()
            val file = tempFile(item)
            // The download starts over when no length is known, resuming is off or the temp file
            // is gone; stored part progress would then point into a missing file, so it is cleared
            // too.
            if (item.fileLength < 1 || !resumeEnabled || !file.exists()) {
                PartProgressStore.clear(item.downloadID)
                file.delete()
                item.fileLength = fetchLength(item.downloadURL)
            }
            // Sizes the file to fileLength up front; on a resume with the same length, the bytes
            // already written stay.
            RandomAccessFile(file, "rw").use { it.setLength(item.fileLength) }
            val parts = splitParts(item.downloadID, item.downloadURL, file.path, item.fileLength)
            job.parts = parts
            // Covers a stop that came after started was set but before parts existed, when stop
            // saw an empty list.
            if (job.stopped) parts.forEach { it.status = 6 }
            val threads = parts.map { DownloadPartThread(it, DownloadConfig.isDebugMode()) }
            threads.forEach { it.start() }
            // Starting from the stored progress means the first speed sample counts only the bytes
            // fetched in this run.
            var lastFinished = parts.sumOf { it.finishedSize }
            var lastTime = System.currentTimeMillis()
            do {
                // Each join waits at most PROGRESS_INTERVAL divided by the part count, for example
                // 500 / 3 = 166 ms, so one round takes about 500 ms while the parts run and
                // returns at once after they end.
                threads.forEach { it.join(PROGRESS_INTERVAL / threads.size) }
                val finished = parts.sumOf { it.finishedSize }
                val now = System.currentTimeMillis()
                // Gives bytes per second: 200000 new bytes over 500 ms give 200000 * 1000 / 500 =
                // 400000; max(1, ...) avoids dividing by zero when no time has passed.
                item.lastSpeed = (finished - lastFinished) * 1000 / Math.max(1, now - lastTime)
                lastFinished = finished
                lastTime = now
                // Clamped so that process does not exceed 1 if the parts report more than the file
                // length.
                item.finished = Math.min(finished, item.fileLength)
                item.process = item.finished.toFloat() / item.fileLength
                // Once a stop is requested, progress is no longer reported, though polling goes on
                // until the threads end.
                if (!job.stopped) listener.onProgress(item)
            } while (threads.any { it.isAlive })
            // The threads store a rough figure while they run; the exact one is kept here.
            parts.forEach { PartProgressStore.updateProgress(it.downloadPartID, it.finishedSize) }
            when {
                // Checked first, so a stopped task whose parts are unfinished is reported as
                // paused rather than failed.
                job.stopped -> {
                    if (job.deleteFile) {
                        file.delete()
                        PartProgressStore.clear(item.downloadID)
                    }
                    if (job.notify) listener.onPause(item)
                }
                // Any part whose status is not 5 after its thread has ended counts as a failed
                // part.
                parts.any { it.status != 5 } -> listener.onFail(ERROR_PART, "part failed", item)
                // Both the file on disk and the summed progress must equal fileLength.
                file.length() != item.fileLength || item.finished != item.fileLength ->
                    listener.onFail(ERROR_SIZE, "size " + item.finished + " of " + item.fileLength, item)
                else -> {
                    val target = finalFile(item)
                    // Removes any earlier .apk of this task so that the rename target is free.
                    target.delete()
                    // A failed rename throws, and the catch below reports it as ERROR_NETWORK.
                    if (!file.renameTo(target)) throw IOException("rename to " + target)
                    PartProgressStore.clear(item.downloadID)
                    listener.onComplete(target.path, item)
                }
            }
        } catch (e: DownloadException) {
            // Comes before the IOException catch because DownloadException is an IOException too;
            // this keeps its HTTP or size code.
            listener.onFail(e.code, e.message ?: "", item)
        } catch (e: IOException) {
            listener.onFail(ERROR_NETWORK, e.toString(), item)
        }
    }

    /** The file size the server gives for the URL; an HTTP error ends with its status as the code. */
    private fun fetchLength(url: String): Long {
        val connection = URL(url).openConnection() as HttpURLConnection
        // The request settings are applied before responseCode sends the request.
        DownloadHttpUtils.applyRequestConfig(connection)
        try {
            val code = connection.responseCode
            // Only 200 or 206 count as success; any other status, such as 404, becomes the failure
            // code.
            if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                throw DownloadException(code, "http " + code)
            }
            val length = connection.contentLengthLong
            // contentLengthLong is -1 when the server sends no length, so a zero or unknown length
            // ends as ERROR_SIZE.
            if (length < 1) throw DownloadException(ERROR_SIZE, "no length")
            return length
        } finally {
            // Only the status and the length are read here; the body is not read.
            connection.disconnect()
        }
    }

    companion object {
        const val ERROR_NETWORK = -1
        const val ERROR_PART = -3
        const val ERROR_SIZE = -5
        private const val PROGRESS_INTERVAL = 500L
        /**
         * The number of parts aimed for, before the size limits change it.
         */
        private const val PART_COUNT = 3

        /**
         * Splits [length] bytes into parts of a third of the file, each at least MIN_SPLIT_SIZE and
         * at most MAX_FILE_SIZE (the last part takes the rest); each part starts from its stored
         * progress.
         */
        fun splitParts(downloadId: Long, url: String, path: String, length: Long): List<DownloadPart> {
            // Takes the ceiling of a third (length 10 gives (10 + 2) / 3 = 4). The MIN_SPLIT_SIZE
            // floor makes a file no longer than it a single part, and the MAX_FILE_SIZE cap gives
            // a very large file more than three parts.
            val partSize = Math.min(
                Math.max((length + PART_COUNT - 1) / PART_COUNT, DownloadConstants.MIN_SPLIT_SIZE.toLong()),
                DownloadConstants.MAX_FILE_SIZE.toLong()
            )
            // count rounds up, so the last part may be shorter than the others.
            val count = ((length + partSize - 1) / partSize).toInt()
            return (0 until count).map { partNo ->
                val start = partNo * partSize
                // end is inclusive: with length 9000 and partSize 3000, the parts cover 0-2999,
                // 3000-5999 and 6000-8999.
                val end = Math.min(length, start + partSize) - 1
                // Progress is looked up under downloadId_partNo, for example 42_1 for the second
                // part of task 42.
                val stored = PartProgressStore.getProgress(downloadId.toString() + "_" + partNo)
                // Stored progress is capped at the part's size, end - start + 1.
                DownloadPart(downloadId, partNo, url, path, start, end, Math.min(stored, end - start + 1))
            }
        }
    }
}
