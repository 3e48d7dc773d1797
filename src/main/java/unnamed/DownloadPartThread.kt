/*
 * Downloads one byte range of a file on its own thread into the shared target file at that range's
 * offset. run works out a resume point from startPos and finishedSize, calls downloadRange, and on
 * an exception or an unexpected HTTP code retries three times before setting status 7.
 * downloadRange sends a Range request, checks the response code and length, and streams the body
 * into a RandomAccessFile. It saves progress to PartProgressStore along the way and marks the part
 * complete once the whole range has arrived. The status and finishedSize of mDownloadPartInfo are
 * changed in place, and the read loop stops as soon as status rises above 3.
 */
package unnamed

import com.zallalia.android.lib.file.b
import com.tencent.mna.ztsdk.download.DownloadHttpUtils
import unnamed.DownloadConstants.BUFFER_SIZE
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL

class DownloadPartThread(
    val mDownloadPartInfo: DownloadPart,
    private val logEnabled: Boolean = false
) : Thread() {

    override fun run() {
        var retryCount = 0
        while (true) {
            if (logEnabled) {
                Logger.d("ZTLOGCORE", "run:$mDownloadPartInfo")
            }
            val finishedSize = mDownloadPartInfo.finishedSize
            // The resume point steps back one buffer. For example, finishedSize 20000 becomes
            // 11808, and anything up to 8192 becomes 0.
            mDownloadPartInfo.finishedSize = if (finishedSize > BUFFER_SIZE) {
                mDownloadPartInfo.finishedSize - BUFFER_SIZE
            } else {
                0L
            }
            // For example, startPos 1000 and finishedSize 11808 give finalStart 12808.
            val finalStart = mDownloadPartInfo.startPos + mDownloadPartInfo.finishedSize
            try {
                // True means the server answered with a code other than 200, 206 or 416. That is
                // handled like a thrown error, so it counts toward the retry limit.
                if (downloadRange(finalStart)) {
                    throw IOException("unexpected response code")
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                if (logEnabled) {
                    Logger.d("ZTLOGCORE", "分片下载 第" + mDownloadPartInfo.partNo + "分片下载异常！！！！: $e")
                }
                // Every failed attempt is reported with -4 before the retry decision is made.
                DownloadEventReporter.reportDownloadPartAction(
                    mDownloadPartInfo, 3, finalStart, -4, "分片下载异常"
                )
                sleep(3L)
                // retryCount starts at 0, so this gives four attempts in all, and each retry steps
                // finishedSize back by another buffer.
                if (retryCount < 3) {
                    retryCount++
                    continue
                } else {
                    if (logEnabled) {
                        Logger.d("ZTLOGCORE", "分片下载 第" + mDownloadPartInfo.partNo + "分片下载失败！！！！: $e")
                    }
                    DownloadEventReporter.reportDownloadPartAction(
                        mDownloadPartInfo, 3, finalStart, -3, "分片下载失败"
                    )
                    mDownloadPartInfo.status = 7
                }
            }
            // A normal return from downloadRange ends the thread without a retry. This includes
            // the length-mismatch case, which sets status 7 itself.
            return
        }
    }

    private fun downloadRange(finalStart: Long): Boolean {
        val downloadFile = File(mDownloadPartInfo.filePath)
        // Mode "rwd" writes file content synchronously to storage. The file is opened before the
        // try, so a failure to open goes straight to run's catch without reaching the finally.
        val accessFile = RandomAccessFile(downloadFile, "rwd")
        var connection: HttpURLConnection? = null
        var inputStream: InputStream? = null
        try {
            if (finalStart < mDownloadPartInfo.endPos) {
                if (logEnabled) {
                    Logger.i(
                        "分片下载 第" + mDownloadPartInfo.partNo + "：" + "start: " +
                                mDownloadPartInfo + ".start, finalStart : " + finalStart + " end: " + mDownloadPartInfo.endPos
                    )
                }
            } else {
                if (logEnabled) {
                    Logger.i("分片下载 第" + mDownloadPartInfo.partNo + "：" + "已经分片结束")
                }
                // Status 5 is set, but the request below is still sent. Because status is now
                // above 3, the read loop breaks on its first chunk without writing.
                mDownloadPartInfo.status = 5
            }

            connection = URL(mDownloadPartInfo.downloadUrl).openConnection() as HttpURLConnection
            DownloadHttpUtils.applyRequestConfig(connection)

            if (logEnabled) {
                Logger.i("第" + mDownloadPartInfo.partNo + "分片下载：" + "params bytes=$finalStart-${mDownloadPartInfo.endPos}")
            }
            // HTTP ranges include both ends, so bytes=12808-19999 asks for 7192 bytes.
            connection.setRequestProperty("Range", "bytes=$finalStart-${mDownloadPartInfo.endPos}")

            connection.connect()
            // Seeking makes the received bytes land at this part's offset in the shared file, so
            // several parts can fill one file.
            accessFile.seek(finalStart)

            if (logEnabled) {
                Logger.d("ZTLOGCORE", "分片下载 第" + mDownloadPartInfo.partNo + "：" + "getContentType:" + connection.contentType)
            }

            if (logEnabled) {
                Logger.d("ZTLOGCORE", "分片下载 第" + mDownloadPartInfo.partNo + "：" + "params bytes=$finalStart-${mDownloadPartInfo.endPos} getContentLength:" + connection.contentLength)
            }

            if (logEnabled) {
                Logger.d("ZTLOGCORE", "分片下载 第" + mDownloadPartInfo.partNo + "：" + "responseCode:" + connection.responseCode)
            }

            if (logEnabled) {
                Logger.d("ZTLOGCORE", "分片下载 第" + mDownloadPartInfo.partNo + "：" + "contentLength: start $finalStart, end ${mDownloadPartInfo.endPos} ")
            }

            if (logEnabled) {
                Logger.d("ZTLOGCORE", "分片下载 第" + mDownloadPartInfo.partNo + "：" + "contentLength from server ${connection.contentLength}, local ${mDownloadPartInfo.endPos - finalStart} ")
            }

            if (logEnabled) {
                Logger.d("ZTLOGCORE", "分片下载 第" + mDownloadPartInfo.partNo + "：" + "finished ${mDownloadPartInfo.finishedSize}, finished before: ${mDownloadPartInfo.finishedBefore} ")
            }

            // Any other code makes downloadRange return true, which run turns into a retried
            // failure.
            val responseOK = connection.responseCode == HttpURLConnection.HTTP_OK ||
                    connection.responseCode == HttpURLConnection.HTTP_PARTIAL ||
                    connection.responseCode == 416

            if (!responseOK) {
                return true
            }

            val totalSize = connection.contentLength.toLong()
            // The server length is compared with endPos - finalStart, which is one less than the
            // inclusive range size. A tolerance of 2 absorbs that difference; for example,
            // finalStart 1000 and endPos 1999 give a local value of 999 against a server value of
            // 1000.
            if (Math.abs(connection.contentLength - (mDownloadPartInfo.endPos - finalStart)) > 2) {
                if (logEnabled) {
                    Logger.d("ZTLOGCORE", "分片下载 第${mDownloadPartInfo.partNo}分片长度 错误 ！！！")
                }
                mDownloadPartInfo.status = 7
                // Returning false here means run does not retry a length mismatch.
                return false
            }

            inputStream = connection.inputStream
            val buffer = ByteArray(BUFFER_SIZE)
            var totalRead = 0L
            var byteRead: Int

            while (inputStream.read(buffer).also { byteRead = it } != -1) {
                // The loop stops when status is set above 3, either here or through another
                // reference to the same part object.
                if (mDownloadPartInfo.status > 3) {
                    break
                }

                if (mDownloadPartInfo.status != 3) {
                    mDownloadPartInfo.status = 3
                }

                accessFile.write(buffer, 0, byteRead)
                mDownloadPartInfo.finishedSize += byteRead
                totalRead += byteRead

                // Progress is saved about once every 81920 bytes (ten full buffers). With full
                // 8192-byte reads, this happens at 81920, 163840 and so on, and shorter reads
                // shift those points.
                if (totalRead % (81920) < BUFFER_SIZE) {
                    PartProgressStore.updateProgress(mDownloadPartInfo.downloadPartID, mDownloadPartInfo.finishedBefore + totalRead)
                }
            }

            // This final save runs on every way out of the loop, including the status break.
            PartProgressStore.updateProgress(mDownloadPartInfo.downloadPartID, mDownloadPartInfo.finishedBefore + totalRead)

            if (logEnabled) {
                Logger.e("分片下载数据保存 - " + mDownloadPartInfo.downloadPartID + "：实际下载:" + b.a(totalRead))
            }

            if (logEnabled) {
                Logger.d(
                    "ZTLOGCORE",
                    "分片下载数据 - ${mDownloadPartInfo.downloadId}：第${mDownloadPartInfo.partNo}分片结束：实际下载:${b.a(totalRead)} ;分片完成: ${b.a(mDownloadPartInfo.finishedSize)}, 计划下载 ${b.a(totalSize)},"
                )
            }

            // When the whole range arrived, finishedSize is set to the full part size. For
            // example, startPos 0 and endPos 9999 give 10000.
            if (totalRead >= mDownloadPartInfo.endPos - finalStart + 1) {
                mDownloadPartInfo.finishedSize = mDownloadPartInfo.endPos - mDownloadPartInfo.startPos + 1
                mDownloadPartInfo.status = 5
                DownloadEventReporter.reportDownloadPartAction(
                    mDownloadPartInfo,
                    5,
                    finalStart,
                    0,
                    "分片下载数据 - ${mDownloadPartInfo.downloadId}：第${mDownloadPartInfo.partNo}分片结束：实际下载:${b.a(totalRead)} ;分片完成: ${b.a(
                        mDownloadPartInfo.finishedSize
                    )}, 计划下载 ${b.a(totalSize)},"
                )
            }

            if (logEnabled) {
                Logger.d(
                    "ZTLOGCORE",
                    "第" + mDownloadPartInfo.partNo + "分片下载结束：" + "partStatus: " + mDownloadPartInfo.status
                )
            }

            return false
        } finally {
            // Closing happens on every path, including an early return or a throw above.
            try {
                inputStream?.close()
                connection?.disconnect()
                accessFile.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
