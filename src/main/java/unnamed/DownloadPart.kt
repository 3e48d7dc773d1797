/*
 * Equality, hashCode and copy of this data class cover only the constructor values, not the
 * mutable progress and status.
 */
package unnamed

/**
 * One byte range of a download, [startPos, endPos] inclusive. finishedSize counts the bytes of the
 * range already in the file; status 3 running, 5 done, 6 paused, 7 failed.
 */
data class DownloadPart(
    val downloadId: Long,
    val partNo: Int,
    val downloadUrl: String,
    val filePath: String,
    val startPos: Long,
    val endPos: Long,
    val finishedBefore: Long
) {
    /**
     * Download 42, part 3 gives "42_3". This is the same id_ prefix that PartProgressStore.clear
     * matches.
     */
    val downloadPartID: String = downloadId.toString() + "_" + partNo

    @Volatile
    var finishedSize: Long = finishedBefore

    /**
     * Starts at 1 and is volatile, so a status written by one thread is seen by others.
     */
    @Volatile
    var status: Int = 1
}
