/*
 * Converts dp or sp values to whole pixels using the display metrics of the given context.
 */
package com.quamelio.peak.ui.components.util.view

import android.content.Context
import android.util.TypedValue
import kotlin.math.ceil

fun Number.dpToPx(context: Context): Int {
    return toPx(context, TypedValue.COMPLEX_UNIT_DIP)
}

fun Number.spToPx(context: Context): Int {
    return toPx(context, TypedValue.COMPLEX_UNIT_SP)
}

private fun Number.toPx(context: Context, unit: Int): Int {
    // Rounds up, so 1.5 px becomes 2 and a small positive size never becomes 0.
    return ceil(TypedValue.applyDimension(unit, toFloat(), context.resources.displayMetrics))
        .toInt()
}
