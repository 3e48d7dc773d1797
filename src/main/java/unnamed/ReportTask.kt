/*
 * A Runnable that fills in an event's parameters, logs them, and sends them through the channel
 * chosen by the ReportType cloud setting.
 */
package unnamed

/**
 * 上报的runnable
 */
internal class ReportTask(
    private val actionParams: HashMap<String, String>?,
    private val actionCode: String,
    private val actionTime: Long,
    private val actionName : String
) : Runnable {
    override fun run() {
        // A map passed in by the caller is filled in place, so the caller sees the added keys
        // after run.
        val params = actionParams ?: HashMap()
        //添加公共参数
        EventReporter.addCommonParams(params)
        params["GlobalKey"] = actionCode
        params["action_time"] = actionTime.toString()

        if (EventReporter.isDebug()) {
            val desc = StringBuilder()
            params.forEach { (key, value) ->
                desc.append(key).append(" ： ").append(value).append("；")
            }
            Logger.debug("ZTReport", "$actionName->$desc")
        }

        EventLogger.logEvent(EventReporter.getContext(), actionName, params)

        //根据云端配置的ReportType选择上报方式
        when (CloudConfigStore.getValue("ReportType", "2")) {
            "1" -> DataMasterReporter.reportEvent2(actionName, params)
            "2" -> {
                // Type 2 is the default when the setting is unset and sends to both
                // DataMasterReporter and TcpReporter. Any value other than 1 or 2 sends nothing.
                DataMasterReporter.reportEvent2(actionName, params)
                TcpReporter.reportEvent(actionName, params)

            }
            else -> {

            }
            
        }

    }

}
