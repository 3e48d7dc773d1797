package unnamed

import com.tencent.mocmna.framework.MnaContext

class ForceUpdateClickListener : DialogClickListener {

    private val forceUpdate: Boolean

    constructor(forceUpdate: Boolean) {
        this.forceUpdate = forceUpdate
    }

    override fun onCloseClick() {

    }

    /**
     * Acts only when forceUpdate is true: a forced update ends the app after a 1 ms delay.
     */
    override fun onPositiveClick() {
        if (forceUpdate) {
            TaskExecutor.getInstance().runDelayed(ExitAppRunnable, 1)
        }
    }

    override fun onNegtiveClick() {
        if (forceUpdate) {
            MnaContext.exitAPP()
        }
    }
}
