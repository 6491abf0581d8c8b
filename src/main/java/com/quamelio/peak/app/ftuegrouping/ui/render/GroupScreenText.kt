/*
 * Turns row text with inline markers into a SpannableStringBuilder. The case transform runs first,
 * then each ~~…~~ pair becomes strikethrough, then each **…** pair gets the row's highlights in
 * order. Markers are deleted as they are matched, so span offsets refer to the visible text. Spans
 * set earlier shift with later deletions, because SpannableStringBuilder adjusts span ranges on
 * edits.
 */
package com.quamelio.peak.app.ftuegrouping.ui.render

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import com.quamelio.peak.app.model.dynamicScreen.DynamicHighlight
import com.quamelio.peak.app.model.dynamicScreen.DynamicRow
import java.util.Locale

/** Renders row text markup ( **highlight** ~~line-through~~ ) into a Spanned string. */
object GroupScreenText {

    fun spanned(raw: String, row: DynamicRow, style: GroupScreenStyle): CharSequence {
        val builder = SpannableStringBuilder(applyCase(raw, row))
        applyMarker(builder, STRIKE_MARKER) { start, end, _ ->
            builder.setSpan(StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        var index = 0
        applyMarker(builder, HIGHLIGHT_MARKER) { start, end, _ ->
            // Runs beyond the available highlight entries reuse the last entry.
            val highlight = row.highlights?.getOrNull(index) ?: row.highlights?.lastOrNull()
            applyHighlight(builder, start, end, highlight, style)
            index++
        }
        return builder
    }

    private fun applyCase(raw: String, row: DynamicRow): String = when {
        // All-caps takes precedence when both flags are set.
        row.textAllCaps == true -> raw.uppercase(Locale.getDefault())
        // Runs before the markers are stripped, so leading * and ~ are skipped to reach the first
        // letter. Example: "**hello** world" becomes "**Hello** World".
        row.textCamelCase == true -> raw.split(" ").joinToString(" ") { word ->
            val prefix = word.takeWhile { it == '*' || it == '~' }
            prefix + word.drop(prefix.length).replaceFirstChar { it.titlecase(Locale.getDefault()) }
        }
        else -> raw
    }

    private fun applyMarker(
        builder: SpannableStringBuilder,
        marker: String,
        onSpan: (start: Int, end: Int, ordinal: Int) -> Unit
    ) {
        var searchFrom = 0
        var ordinal = 0
        while (true) {
            val open = builder.indexOf(marker, searchFrom)
            // An unmatched opening marker stops the loop, and any remaining markers stay in the
            // text as literal characters.
            if (open < 0) break
            val close = builder.indexOf(marker, open + marker.length)
            if (close < 0) break
            // The closing marker is deleted first so the value of close is still valid. Example:
            // in "a**bc**d", open = 1 and close = 5. The text becomes "a**bcd", then "abcd", with
            // end = 3, so the span covers "bc".
            builder.delete(close, close + marker.length)
            builder.delete(open, open + marker.length)
            val end = close - marker.length
            onSpan(open, end, ordinal)
            // Resumes at the span's end so text after the removed closing marker is still
            // searched.
            searchFrom = end
            ordinal++
        }
    }

    private fun applyHighlight(
        builder: SpannableStringBuilder,
        start: Int,
        end: Int,
        highlight: DynamicHighlight?,
        style: GroupScreenStyle
    ) {
        if (highlight == null) {
            builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return
        }
        style.colorOrNull(highlight.color)?.let {
            builder.setSpan(ForegroundColorSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // The size is read as sp and capped through spToPx. A non-numeric size adds no size span.
        highlight.size?.toFloatOrNull()?.let {
            builder.setSpan(AbsoluteSizeSpan(style.spToPx(it)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        typefaceStyle(highlight.style)?.let {
            builder.setSpan(StyleSpan(it), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Unlike GroupScreenStyle.typeface, unknown or null names return null, so no StyleSpan is
     * added.
     */
    private fun typefaceStyle(style: String?): Int? = when (style?.lowercase(Locale.US)) {
        "bold", "semibold", "heavy", "black" -> Typeface.BOLD
        "italic" -> Typeface.ITALIC
        else -> null
    }

    private const val HIGHLIGHT_MARKER = "**"
    private const val STRIKE_MARKER = "~~"
}
