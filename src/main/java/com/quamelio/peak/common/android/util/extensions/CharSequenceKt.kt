package com.quamelio.peak.common.android.util.extensions

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan

/**
 * Applies [StrikethroughSpan] to the given [CharSequence] printing it out striked through.
 *
 * @return [SpannableStringBuilder] wrapping the given [CharSequence] with [StrikethroughSpan] applied.
 */
fun CharSequence.strike() = toSpannable()
    .spanText(StrikethroughSpan())

/**
 * Helper functions that converts a [CharSequence] into [SpannableStringBuilder]
 *
 * @return [SpannableStringBuilder] wrapping the given [CharSequence].
 */
private fun CharSequence.toSpannable() = SpannableStringBuilder(this)

/**
 * Helper functions that applies the passed span over the whole [SpannableStringBuilder]
 *
 * @param span the span to be applied
 *
 * @return the same [SpannableStringBuilder]
 */
private fun SpannableStringBuilder.spanText(span: Any) = apply {
    // The span covers the whole text, from 0 to its length. Exclusive-exclusive means text later
    // inserted at either end is not struck through. SpannableStringBuilder rejects a zero-length
    // span of this kind, so empty input throws.
    setSpan(span, 0, count(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
}

/**
 * Extension function that checks if a charSequence is or not null/empty
 */
fun CharSequence?.isNotNullOrEmpty(): Boolean = this != null && this.isNotEmpty()
