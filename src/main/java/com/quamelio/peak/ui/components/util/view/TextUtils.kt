package com.quamelio.peak.ui.components.util.view

import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

/**
 * Sets the HTML text to a TextView. If there are links in the HTML they are made clickable and the click handler
 * is set to the [navigateToLink] function if not null (null means do nothing onClick).
 */
fun TextView.setHtmlText(
    @StringRes stringId: Int,
    args: Array<Any> = emptyArray(),
    navigateToLink: ((String) -> Unit)? = null
) {
    // Args are formatted in before HTML parsing, so any markup inside args is parsed as well.
    val formattedText = Html.fromHtml(context.getString(stringId, *args), Html.FROM_HTML_MODE_LEGACY)
    text = setUrlClickHandlersToSpans(formattedText, navigateToLink)
    // ClickableSpans receive no taps without LinkMovementMethod.
    movementMethod = LinkMovementMethod.getInstance()
    linksClickable = true
}

/**
 * Uses a ClickableSpan to open an url given by a URLSpan. The URLSpan can be changed to anything else span that
 * contains the url as well, it doesn't have to be URLSpan.
 */
private fun setUrlClickHandlersToSpans(
    textWithLinks: Spanned,
    navigateToLink: ((String) -> Unit)? = null
): SpannableStringBuilder {
    val linkedText = SpannableStringBuilder(textWithLinks)
    val urls = linkedText.getSpans(0, textWithLinks.length, URLSpan::class.java)
    for (urlSpan in urls) {
        // Starting to replace all the url spans.
        val spanStart = linkedText.getSpanStart(urlSpan)
        val spanEnd = linkedText.getSpanEnd(urlSpan)
        // The original flags are reused so the new span behaves like the link it replaces when
        // text is edited around it.
        val spanFlags = linkedText.getSpanFlags(urlSpan)

        val clickable: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // With a null handler, a tap does nothing and the URL is not opened.
                navigateToLink?.invoke(urlSpan.url!!)
            }
        }
        linkedText.setSpan(clickable, spanStart, spanEnd, spanFlags)
        // Removing the URLSpan stops it from also opening the URL on the same tap.
        linkedText.removeSpan(urlSpan) // finish deleting all the url spans.
    }
    return linkedText
}
