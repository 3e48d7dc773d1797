package unnamed

/**
 * Reports under the fixed source "app"; extras may be null.
 */
fun EventReporter.reportADShow(banner: String, primarykey: String, info: String, planId: Long, extras: HashMap<String, String>?) {
    reportShow("app", banner, primarykey, info, planId, extras)
}

/**
 * Reports the click with null extras.
 */
fun EventReporter.reportADClick(banner: String, primarykey: String, info: String, planId: Long) {
    reportClickWithExtras("app", banner, primarykey, info, planId, null)
}
