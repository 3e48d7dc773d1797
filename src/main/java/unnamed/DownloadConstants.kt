/*
 * Byte sizes used by the download code; BUFFER_SIZE is 8192.
 */
package unnamed

object DownloadConstants {
    const val MIN_SPLIT_SIZE = 50 * 1024
    const val BUFFER_SIZE = 8 * 1024
    const val MAX_FILE_SIZE = 10 * 1024 * 1024
}
