package unnamed

import android.content.Context
import com.tencent.cmocmna.framework.R
import com.tencent.mna.lib.utils.DateUtil
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter

/**
 * Logger that outputs to file based on tag
 */
object FileLogger {

    /**
     * Set only through init; before init the path lookup yields a "null" prefix because both calls
     * are made on a null context.
     */
    private var appContext: Context? = null
    private var loggingEnabled = false

    /** Cached log files by tag */
    private val fileByTag = HashMap<String, File?>()

    /** Cached buffered writers by tag */
    private val writerByTag = HashMap<String, BufferedWriter?>()

    /**
     * Initialize with application context and logging flag
     */
    fun init(context: Context, enabled: Boolean) {
        appContext = context
        loggingEnabled = enabled
    }

    /**
     * Create the buffered writer for the given tag if it is not cached yet
     */
    private fun getBufferedWriter(tag: String) {
        if (!loggingEnabled) {
            return
        }

        // A writer is created once per tag and then reused for every later line with that tag.
        if (fileByTag[tag] == null || writerByTag[tag] == null) {
            try {
                var writer: BufferedWriter? = null
                val logFile = File(getLogFilePath(tag))
                if (!com.zallalia.android.lib.file.b.e.a(getLogFilePath(tag))) {
                    //log文件不存在，则先创建log文件
                    logFile.createNewFile()
                }
                //在指定的文件中创建输出流
                writer = BufferedWriter(OutputStreamWriter(FileOutputStream(logFile, true), "UTF-8"))
                // Both maps are filled only after the stream opens, so a failed open leaves the
                // tag uncached and the next log call tries again.
                fileByTag[tag] = logFile
                writerByTag[tag] = writer
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Write a single log line to file with timestamp
     */
    private fun saveLog(tag: String, content: String) {
        try {
            // Each entry is "<date> <content>" on its own line, flushed at once so the text
            // reaches the file without a close.
            writerByTag[tag]?.write((DateUtil.getDateEN() + " " + content))
            writerByTag[tag]?.newLine()
            writerByTag[tag]?.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Get log file path for the given tag
     */
    private fun getLogFilePath(tag: String): String {
        // One file per tag and day, for example "net_20240101.txt" under the external files
        // folder.
        return appContext?.getExternalFilesDir(appContext?.getString(R.string.lib_zallalia_file_folder))?.absolutePath + "/" + tag + "_" + DateUtil.getDateENyyyyMMdd() + ".txt"
    }

    /**
     * Log a message with the given tag
     */
    fun log(tag: String, content: String) {
        // The message always goes to LogHelper2, whether or not file logging is enabled.
        LogHelper2.logFatalTagged(tag, content)
        try {
            if (loggingEnabled) {
                getBufferedWriter(tag)
                saveLog(tag, content)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Share log file for the given tag
     */
    fun shareLogFile(tag: String) {
        // Does nothing before init, and exceptions are only printed.
        try {
            appContext?.let {
                com.zallalia.android.lib.file.b.e.a(
                    it,
                    getLogFilePath(tag),
                    "text/plain"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
