/*
 * Turns a string resource into styled text in which every match of a title is tinted and
 * clickable. A click logs a report event and then opens the given URL in a web page. checkAutoLink
 * builds the text and calls setClickableSpan once per match, and each span's onClick goes through
 * gotoUrl.
 */
package com.tencent.mna.agreementprivacy

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.tencent.cmocmna.R
import com.tencent.mna.report.MnaReportHelper
import com.tencent.mna.router.MnaRouter
import java.util.regex.Matcher
import java.util.regex.Pattern

object AgreementPrivacy {
    const val AGREEMENT = "https://game.example/contract_software.shtml"
    const val AGREEMENT_TITLE = "《用户协议》"
    const val PRIVACY = "http://privacy.example/"
    const val PRIVACY_TITLE = "《隐私协议》"

    fun checkAutoLink(context: Context, url: String, title: String, id: Int): CharSequence? {
        val content = context.resources.getString(id)
        val clickableHtmlBuilder = SpannableStringBuilder(content)
        // The title is compiled as a regular expression, so any regex metacharacters in it act as
        // pattern syntax and not as literal text.
        val apostrophePattern = Pattern.compile(title)
        val apostrophe = apostrophePattern.matcher(clickableHtmlBuilder)
        // Each match gets its own color span and click span. If there is no match, the resource
        // text comes back unstyled.
        while (apostrophe.find()) {
            setClickableSpan(context, clickableHtmlBuilder, apostrophe, url, title)
        }
        return clickableHtmlBuilder
    }

    private fun setClickableSpan(
        context: Context,
        clickableHtmlBuilder: SpannableStringBuilder,
        matcher: Matcher,
        url: String,
        title: String
    ) {
        val start = matcher.start()
        val end = matcher.end()
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                gotoUrl(url, title)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Clears the default link underline. The text color comes from the separate
                // ForegroundColorSpan.
                ds.isUnderlineText = false
            }
        }
        clickableHtmlBuilder.setSpan(
            ForegroundColorSpan(context.resources.getColor(R.color.anim_paint_color_highlight)),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // With SPAN_EXCLUSIVE_INCLUSIVE, text inserted right after the match becomes part of the
        // clickable region, unlike the color span.
        clickableHtmlBuilder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    private fun gotoUrl(url: String, title: String) {
        // The timestamp is in whole seconds. For example, 1234567 ms becomes "1234".
        val timeStr = (System.currentTimeMillis() / 1000).toString()
        MnaReportHelper.reportClickEvent(timeStr, "term_service_num", "1", "-1000", "-1000", "-1000", "-1000", "-1000")
        MnaRouter.openWebPage(url)
    }
}
