/*
 * Turns download state into report events. reportDownloadResult flattens a whole download, and
 * reportDownloadPartAction flattens one byte range, each into a string map keyed by DownloadKeys.
 * Both go through post, which stamps the current time and calls EventReporter.postEvent. The
 * primary key is the item's extraInfo for a whole download and the part id for a part.
 */
package unnamed

import com.tencent.mna.ztsdk.api.DownloadItem
import unnamed.StatKeys.DownloadKeys
import unnamed.StatKeys.EventKeys

/**
 * Download and download part reports, posted through EventReporter.postEvent.
 */
object DownloadEventReporter {

    @JvmStatic
    fun reportDownloadResult(item: DownloadItem, action: Int, msg: String) {
        val data = HashMap<String, String>()
        data[DownloadKeys.downloadIdKey] = item.downloadID.toString()
        data[DownloadKeys.downloadActionKey] = action.toString()
        data[DownloadKeys.actionDescKey] = msg
        // A null URL or extraInfo is sent as "", so every value in the map is non-null.
        data[DownloadKeys.urlKey] = item.downloadURL ?: ""
        data[DownloadKeys.lengthKey] = item.fileLength.toString()
        data[DownloadKeys.finishedKey] = item.finished.toString()
        data[DownloadKeys.statusKey] = item.status.toString()
        post(EventKeys.eventDownloadKey, item.extraInfo ?: "", data)
    }

    @JvmStatic
    fun reportDownloadPartAction(part: DownloadPart, action: Int, start: Long, errno: Int, info: String) {
        val data = HashMap<String, String>()
        data[DownloadKeys.downloadIdKey] = part.downloadId.toString()
        data[DownloadKeys.downloadActionKey] = action.toString()
        data[DownloadKeys.urlKey] = part.downloadUrl
        data[DownloadKeys.partIdKey] = part.downloadPartID
        data[DownloadKeys.partStartKey] = part.startPos.toString()
        data[DownloadKeys.partEndKey] = part.endPos.toString()
        data[DownloadKeys.partStartNewKey] = start.toString()
        // finishedBefore is the byte count the part started with and finishedSize is its current
        // count, so together they show what this run added.
        data[DownloadKeys.finishedBeforeKey] = part.finishedBefore.toString()
        data[DownloadKeys.finishedKey] = part.finishedSize.toString()
        data[DownloadKeys.statusKey] = part.status.toString()
        data[DownloadKeys.errnoKey] = errno.toString()
        data[DownloadKeys.infoKey] = info
        post(EventKeys.eventDownloadPartKey, part.downloadPartID, data)
    }

    private fun post(event: String, primaryKey: String, data: HashMap<String, String>) {
        EventReporter.postEvent(event, primaryKey, System.currentTimeMillis(), data)
    }
}
