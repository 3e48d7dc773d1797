/*
 * A top-level function, so Kotlin callers can log info lines through LogHelper2 without naming it.
 */
package unnamed

/** Info log line of the download SDK's cloud requests. */
fun logInfo(msg: String) {
    LogHelper2.logInfo(msg)
}
