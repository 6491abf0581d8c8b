/*
 * Restyles a TextView's text by copying it into a SpannableString, attaching spans and setting it
 * back, or by changing its compound drawables and paint. makeLinks adds clickable spans and
 * LinkMovementMethod so taps reach them. setTextWithAnnotations maps each annotation span of a
 * string resource, through TextAnnotation, to a style or color span.
 */
package com.quamelio.peak.common.android.util.extensions

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.Shader
import android.text.Annotation
import android.text.Selection
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.quamelio.peak.common.android.util.text.ColorSpan

/**
 * Only the first occurrence of each pair's text becomes clickable, and pairs whose text is absent
 * are skipped.
 */
fun TextView.makeLinks(
    vararg links: Pair<String, View.OnClickListener>,
    isUnderline: Boolean = false,
    isBold: Boolean = false,
    color: String? = null
) {
    val spannableString = SpannableString(this.text)
    for (link in links) {
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // This cast holds because the text is set as SPANNABLE below; moving the selection
                // to 0 collapses the selection left by the press before the listener runs.
                Selection.setSelection((view as TextView).text as Spannable, 0)
                view.invalidate()
                link.second.onClick(view)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = isUnderline
                ds.isFakeBoldText = isBold
                ds.linkColor = Color.BLACK
                // The color is only overridden when a string is given, and parseColor throws for a
                // malformed value.
                color?.let { ds.color = Color.parseColor(it) }
                highlightColor = Color.TRANSPARENT // prevent TextView change background when highlight
            }
        }
        val startIndexOfLink = this.text.toString().indexOf(link.first)
        if (startIndexOfLink < 0) continue
        spannableString.setSpan(
            clickableSpan, startIndexOfLink, startIndexOfLink + link.first.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
    this.movementMethod =
        LinkMovementMethod.getInstance() // without LinkMovementMethod, clicking on the link will not work
    this.setText(spannableString, TextView.BufferType.SPANNABLE)
}

fun TextView.underlineText() {
    val content = SpannableString(this.text)
    // The range 0..length covers only the current text; text set afterwards is not underlined.
    content.setSpan(UnderlineSpan(), 0, content.length, 0)
    this.text = content
}

fun TextView.setDrawableTintColor(@ColorRes color: Int) {
    // Null slots stand for absent drawables, and mutate() keeps the tint from reaching other views
    // that share the same drawable state.
    compoundDrawablesRelative.filterNotNull().forEach { drawable ->
        drawable.mutate().colorFilter =
            PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    }
}

fun TextView.setTextColorGradient(@ColorRes gradients: IntArray, angle: Float = 0f) {
    val bound = Rect()
    paint.getTextBounds(text.toString(), 0, text.length, bound)

    // The angle is in radians: 0 puts the end point at (0, bound.bottom) for a vertical gradient,
    // and π/2 puts it near (bound.right, 0) for a horizontal one; null positions spread the colors
    // evenly.
    paint.setShader(
        LinearGradient(
            0f,
            0f,
            (bound.right * kotlin.math.sin(angle)).toFloat(),
            (bound.bottom * kotlin.math.cos(angle)).toFloat(),
            gradients.map { ContextCompat.getColor(context, it) }.toIntArray(),
            null,
            Shader.TileMode.CLAMP
        )
    )

    // Changing the paint's shader does not redraw the view by itself.
    invalidate()
}

fun TextView.setTextWithAnnotations(@StringRes stringResId: Int) {
    // The resource must carry markup so that getText returns a SpannedString rather than a plain
    // String.
    val spannableString = context.getText(stringResId) as SpannedString
    val annotations = spannableString.getSpans(0, spannableString.length, Annotation::class.java)
    // Spans are added to this mutable copy, while start and end are still read from the original.
    val spannable = SpannableString(spannableString)

    annotations.forEach { annotation ->
        when (TextAnnotation.withKey(annotation.key)) {
            TextAnnotation.STYLE -> {

                val textAppearanceSpan = TextAppearanceSpan(
                    context,
                    context.getStyleResId(annotation.value)
                )
                spannable.setSpan(
                    textAppearanceSpan,
                    spannableString.getSpanStart(annotation),
                    spannableString.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            TextAnnotation.COLOR -> {
                val colorSpan = ColorSpan(
                    context,
                    context.getColorResId(annotation.value)
                )
                spannable.setSpan(
                    colorSpan,
                    spannableString.getSpanStart(annotation),
                    spannableString.getSpanEnd(annotation),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Annotations whose key is neither style nor color, in any letter case, get no span.
            TextAnnotation.UNKNOWN -> Unit
        }
    }
    this.text = spannable
}
