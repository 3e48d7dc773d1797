/*
 * Entry point for analytics reporting. init stores the context, app id and debug flag and
 * initializes the logger and the two reporters. Every report method ends in postEvent, which
 * queues a ReportTask on TaskExecutor, so the caller returns before anything is built or sent.
 * addCommonParams stamps device, app and login fields onto a map using appContext and appId. Until
 * init runs, these are null and "" respectively. buildAdUrl only formats a query string and
 * touches no state.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.tencent.beacontdm.event.UserAction
import com.tencent.cmocmna.mnacloudsdk.utils.DeviceHelper
import com.tencent.mna.lib.devices.WifiManagerWrapper
import com.tencent.tdm.TDataMaster
import com.tencent.tgpa.simple.TGPAManager
import java.net.URLEncoder
import java.util.HashMap

object EventReporter {

    /**
     * debugEnabled, appContext and appId are written only by init.
     */
    private var debugEnabled: Boolean = false
    private var appContext: Context? = null

    private var appId: String = ""

    /**
     * The flags are stored before Logger and the reporters are set up, so the debug setting is in
     * place when they start.
     */
    fun init(context: Context, appid: String, debug: Boolean = false) {
        this.appContext = context
        this.debugEnabled = debug
        this.appId = appid
        Logger.setDebugEnabled(this.debugEnabled)
        DataMasterReporter.initialize(context)
        TcpReporter.initialize(context)
    }

    fun isDebug(): Boolean = debugEnabled

    fun getContext(): Context? = appContext

    /**
     * The app's own events (MnaReportHelper) take the same report path as the SDK's: the common
     * fields are added and the event goes to the senders that ReportType picks.
     */
    @JvmStatic
    fun send(eventName: String, data: Map<String, String>, isRealTime: Boolean, isToQcloud: Boolean) {
        // The data is copied into a new HashMap before it is queued, so later changes to the
        // caller's map do not reach the task. The event time is taken at the moment of the call.
        postEvent(eventName, "", System.currentTimeMillis(), HashMap(data))
    }

    fun postEvent(eventName: String, primaryKey: String, time: Long, mapData: HashMap<String, String>?) {
        TaskExecutor.getInstance().execute(ReportTask(mapData, primaryKey, time, eventName))
    }

    /**
     * A null map is left as is. Keys with these names are overwritten. log_time records when this
     * method runs, not the event time.
     */
    fun addCommonParams(mapData: HashMap<String, String>?) {
        mapData?.let {
            mapData["devid"] = DeviceHelper.getDeviceId(appContext)
            mapData["devkey"] = DeviceHelper.getDeviceKey(appContext).toString()
            mapData["mobile_token"] = ""
            mapData["net_type"] = WifiManagerWrapper.instance.getNetType(appContext).toString()
            mapData["sdk_version"] = "1.0.2.110"
            mapData["app_id"] = appId
            // The version name and version code are joined with a dot, so "2.1" and 15 give
            // "2.1.15".
            mapData["app_version"] = PackageInfoUtil.getVersionName(appContext) + "." + PackageInfoUtil.getVersionCode(
                appContext
            )
            // Without a context, the package name is "".
            mapData["app_pkgname"] = appContext?.packageName ?: ""
            mapData["system_version"] = Build.VERSION.SDK_INT.toString()
            mapData["phone_type"] = Build.MODEL
            mapData["manufacturer"] = Build.MANUFACTURER
            mapData["brand"] = Build.BRAND
            mapData["operating_system"] = "2"
            mapData["login_platform"] = LoginState.platform.toString()
            mapData["uin"] = LoginState.uin
            mapData["qimei"] = UserAction.getQIMEI()
            mapData["tdmid"] = TDataMaster.getInstance().tdmuid
            // sysid carries the same appId as app_id.
            mapData["sysid"] = appId
            mapData["xid"] = TGPAManager.getXID()
            mapData["log_time"] = System.currentTimeMillis().toString()
        }
    }

    // ===== 业务事件上报 =====

    /**
     * 初始化上报
     */
    fun start(context: Context) {
        // The install-init report is issued before the init event is queued. The init event
        // carries no map.
        InstallEventReporter.reportInstallInit(this, context)
        postEvent("ztsdk_event_init", "", System.currentTimeMillis(), null)
    }

    /**
     * 广告点击上报
     */
    fun reportClick(scene: String, banner: String, primarykey: String, info: String, time: Long) {
        reportClickWithExtras(scene, banner, primarykey, info, time, null)
    }

    fun reportClickWithExtras(
        scene: String, banner: String, primarykey: String,
        info: String, time: Long, extras: HashMap<String, String>?
    ) {
        // When extras is passed, that same map is filled and handed to the task, so the caller
        // should not reuse it afterwards.
        val mapData = extras ?: HashMap()
        mapData["scene"] = scene
        mapData["ad_position_id"] = banner
        mapData["info"] = info
        postEvent("ztsdk_event_click", primarykey, time, mapData)
    }

    /**
     * 广告曝光上报
     */
    fun reportShow(scene: String, banner: String, primarykey: String, info: String, time: Long,
                   mapData: HashMap<String, String>?) {
        // As in reportClickWithExtras, a passed map is changed in place.
        val data = mapData ?: HashMap()
        data["scene"] = scene
        data["ad_position_id"] = banner
        data["info"] = info
        // The show event also keeps the given time as a string under action_time.
        data["action_time"] = time.toString()
        postEvent("ztsdk_event_show", primarykey, time, data)
    }

    fun buildAdUrl(adid: String, flowid: String, gameCode: String,
                  packageName: String, gameVersion: String, commid: String, uri: String): String {
        // Only uri is percent-encoded with URLEncoder as UTF-8, so "a b&c" becomes "a+b%26c". The
        // other values are inserted as given.
        return "Xad_id=" + adid +
                "&Xflowid=" + flowid +
                "&Xapk_code=" + gameCode +
                "&Xandroid_pkgname=" + packageName +
                "&Xapk_version=" + gameVersion +
                "&Xuin=" + commid +
                "&Xurl=" + URLEncoder.encode(uri, "UTF-8")
    }
}
