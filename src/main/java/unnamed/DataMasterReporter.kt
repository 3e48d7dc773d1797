/*
 * Singleton wrapper over TDataMaster: loading the object first loads the native TDataMaster
 * library, initialize stores the context and starts the SDK with the application context, and
 * reportEvent2 sends each event under the fixed id 15007.
 */
package unnamed

import android.content.Context
import com.tencent.tdm.TDataMaster

object DataMasterReporter {

    var appContext: Context? = null

    init {
        // Runs once, on first access to the object, so the native library is loaded before
        // initialize or reportEvent2 reach the SDK.
        System.loadLibrary("TDataMaster")
    }

    fun initialize(context: Context) {
        appContext = context
        TDataMaster.getInstance().initialize(context.applicationContext)
    }

    /**
     * 统计上报接口
     *
     * @param eventCode 事件id
     * @param params    动态参数（必须为String类型）
     */
    fun reportEvent2(eventCode: String?, params: Map<String, String>?) {
        TDataMaster.getInstance()
            .reportEvent(15007, eventCode, params)
    }
}
