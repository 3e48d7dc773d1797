/*
 * Holds the login uin and platform that addCommonParams copies into reports.
 */
package unnamed

object LoginState {
    const val PLATFORM_NONE = 0
    const val PLATFORM_FIRST = 1
    const val PLATFORM_SECOND = 2

    var uin: String = ""
    var platform: Int = PLATFORM_NONE
}
