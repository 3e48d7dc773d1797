/*
 * Writes log lines to one daily text file per tag under the app's external files folder, and
 * echoes each line to Logger. Files are written only after init has set enabled to true. fileMap
 * and writerMap cache one file and one append-mode writer per tag. log opens them lazily on the
 * first call for a tag, then writes a line prefixed with a timestamp and flushes it. Exceptions
 * are printed and never propagated to callers.
 */
package unnamed

import android.content.Context
import com.tencent.mna.ztsdk.R
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

object FileLogWriter {
    /**
     * Both maps are filled together, and only after the writer has opened.
     */
    private val fileMap = HashMap<String, File>()
    private val writerMap = HashMap<String, BufferedWriter>()
    private var appContext: Context? = null
    private var enabled = false

    /**
     * 初始化文件日志写
     * @param context Android Content
     * @param enabled 是否打开文件DEBUG日志写功能
     */
    fun init(context: Context, enabled: Boolean) {
        this.appContext = context
        this.enabled = enabled
    }

    /**
     * Does nothing when disabled or when both maps already hold the tag. On failure, neither map
     * is updated, so the next log call tries again.
     */
    private fun openWriter(moduleTag: String) {
        if (!enabled) {
            return
        }

        if (fileMap[moduleTag] == null || writerMap[moduleTag] == null) {
            try {
                val logFile = File(getLogFilePath(moduleTag))
                if (!com.zallalia.android.lib.file.b.e.a(getLogFilePath(moduleTag))) {
                    logFile.createNewFile()
                }
                val logWriter =
                    BufferedWriter(
                        OutputStreamWriter(
                            FileOutputStream(logFile, true), "UTF-8"
                        )
                    )
                fileMap.put(moduleTag, logFile)
                writerMap.put(moduleTag, logWriter)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun writeLine(moduleTag: String, msg: String) {
        try {
            // If no writer is cached for the tag, the safe calls skip and the line is dropped.
            // Flushing after each line puts it on disk right away.
            writerMap.get(moduleTag)?.write(currentTime() + " " + msg)
            writerMap.get(moduleTag)?.newLine()
            writerMap.get(moduleTag)?.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getLogFilePath(moduleTag: String): String {
        // The folder is "log" inside the external files directory for the resource-named
        // subfolder. mkdir creates only that last level.
        val path = File("${appContext?.getExternalFilesDir(appContext?.getString(R.string.lib_zallalia_file_folder))?.absoluteFile}${File.separator}log")
        if (!path.exists()) {
            path.mkdir()
        }

        // The result has the form "<folder>/<tag>_<yyyyMMdd>.txt".
        return "${path.absolutePath}/${moduleTag}_${currentDate()}.txt"
    }

    fun currentTime(): String? {
        // Formats as "yyyy-MM-dd HH:mm:ss" in the default locale.
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date(System.currentTimeMillis()))
    }

    fun currentDate(): String? {
        return SimpleDateFormat("yyyyMMdd", Locale.US).format(Date(System.currentTimeMillis()))
    }

    fun log(moduleTag: String, msg: String) {
        // Logger receives every message, even when file writing is disabled.
        Logger.log(moduleTag, msg)
        try {
            if (enabled) {
                openWriter(moduleTag)
                writeLine(moduleTag, msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shares the file for the current date. Nothing happens when no context has been set.
     */
    fun shareLog(moduleTag: String) {
        try {
            if (null != appContext) {
                com.zallalia.android.lib.file.b.e.a(appContext ?: return, getLogFilePath(moduleTag), "text/plain")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
