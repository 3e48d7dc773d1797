/*
 * Two EventReporter extensions forward ad show and click events under the fixed source "app"; the
 * click path always passes null extras.
 */
package unnamed

fun EventReporter.reportADShow(banner: String, primarykey: String, info: String, time: Long, extras: HashMap<String, String>?) {
    reportShow("app", banner, primarykey, info, time, extras)
}

fun EventReporter.reportADClick(banner: String, primarykey: String, info: String, time: Long) {
    reportClickWithExtras("app", banner, primarykey, info, time, null)
}
