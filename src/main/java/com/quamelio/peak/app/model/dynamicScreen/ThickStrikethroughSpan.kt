package com.quamelio.peak.app.model.dynamicScreen

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Draws its text with a line of the given thickness through the middle of the glyphs, for the
 * `~~...~~` markup of dynamic strings.
 */
class ThickStrikethroughSpan(private val thicknessPx: Float) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {
        fm?.let { paint.getFontMetricsInt(it) }
        return paint.measureText(text, start, end).roundToInt()
    }

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.drawText(text ?: return, start, end, x, y.toFloat(), paint)
        val middle = y + (paint.ascent() + paint.descent()) / 2
        val strokeWidth = paint.strokeWidth
        paint.strokeWidth = thicknessPx
        canvas.drawLine(x, middle, x + paint.measureText(text, start, end), middle, paint)
        paint.strokeWidth = strokeWidth
    }
}
