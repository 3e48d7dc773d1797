/*
 * Chooses the feedback number once and caches it. If feedbackQQnumber is empty, it splits the
 * QQlist config on ';' with trailing empty entries dropped, picks a random entry with "100200300"
 * as the fallback, and writes the result back so later calls reuse it.
 */
package unnamed

import android.text.TextUtils
import com.tencent.mna.ext.Config
import com.tencent.mna.lib.utils.ConvertUtils
import com.tencent.mna.lib.utils.MathUtils

object FeedbackQqChooser {
    @JvmStatic
    fun getFeedbackQq(): String {
        var feedbackQQNum = Config.readConfig("feedbackQQnumber", "")
        if (TextUtils.isEmpty(feedbackQQNum)) {
            feedbackQQNum = Config.readConfig("QQlist", "100200300")!!
            val qqList = feedbackQQNum.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            feedbackQQNum = ConvertUtils.getSafeValueFromArray(qqList, MathUtils.getRandNumByLimit(0, qqList.size), "100200300")
            Config.writeConfig("feedbackQQnumber", feedbackQQNum)
        }
        return feedbackQQNum
    }
}
