/*
 * Gson fills the fields by name, and absent ones keep their initial values. url and md5 are
 * getters without backing fields that always read newVersionURL and newVersionMD5.
 */
package unnamed

/**
 * The app update answer ("appUpdateInfo"), read with Gson. url and md5 are the silent update's
 * names for the new version's address and checksum.
 */
class UpdateInfo {
    var updateType: Int = 0
    var newVersionName: String = ""
    var newVersionInfo: String = ""
    var newVersionURL: String = ""
    var newVersionMD5: String = ""

    val url: String
        get() = newVersionURL

    val md5: String
        get() = newVersionMD5
}
