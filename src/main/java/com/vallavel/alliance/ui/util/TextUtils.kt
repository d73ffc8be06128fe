/*
 * Shows a string in a TextView, rendering it as HTML with tappable links when it looks like HTML.
 * Link taps are sent to PackageUtils.safeLaunchUrl in place of the URLSpan default handling.
 */
package com.vallavel.alliance.ui.util

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import com.vallavel.alliance.sys.util.android.PackageUtils

object TextUtils {
    fun setTextToTextView(view: TextView, text: String) {
        if (isTextHtml(text)) {
            setTextViewHTML(view, text)
        } else {
            view.text = text
        }
    }

    fun isTextHtml(text: String): Boolean {
        // Only a closing anchor or paragraph tag counts, so "<b>x</b>" is shown as plain text with
        // its tags visible.
        return text.contains("</a>") ||
            text.contains("</p>")
    }

    fun setTextViewHTML(text: TextView, html: String) {
        val sequence = Html.fromHtml(html)
        val strBuilder = SpannableStringBuilder(sequence)
        val urls = strBuilder.getSpans(0, sequence.length, URLSpan::class.java)
        for (span in urls) {
            makeLinkClickable(strBuilder, span)
        }
        text.text = strBuilder
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        text.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun makeLinkClickable(strBuilder: SpannableStringBuilder, span: URLSpan) {
        val start = strBuilder.getSpanStart(span)
        val end = strBuilder.getSpanEnd(span)
        val flags = strBuilder.getSpanFlags(span)
        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                PackageUtils.safeLaunchUrl(view.context, span.url)
            }
        }
        // The new span copies the old range and flags, and the URLSpan is then removed so only the
        // new handler reacts to a tap.
        strBuilder.setSpan(clickable, start, end, flags)
        strBuilder.removeSpan(span)
    }
}
