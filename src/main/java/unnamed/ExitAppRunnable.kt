/*
 * Runnable that exits the app through MnaContext.exitAPP when it is scheduled.
 */
package unnamed

import com.tencent.mocmna.framework.MnaContext

internal object ExitAppRunnable : Runnable {
    override fun run() {
        MnaContext.exitAPP()
    }
}
