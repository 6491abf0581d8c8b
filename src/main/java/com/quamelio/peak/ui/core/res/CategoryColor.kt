/*
 * Holds one category's palette of five shades, a translucent variant and an optional icon
 * background, and builds a three-stop gradient from the light, default and dark shades.
 */
package com.quamelio.peak.ui.core.res

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import kotlin.math.cos
import kotlin.math.sin

class CategoryColor(
    val lighter: Color = peakBlueLighter,
    val light: Color = peakBlueLight,
    val default: Color = peakBlueDefault,
    val dark: Color = peakBlueDark,
    val darker: Color = peakBlueDarker,
    val alpha80: Color = peakBlueAlpha80,
    val gradientAngle: Float = 0f,
    val iconBackgroundColor: Color? = null
) {
    /**
     * At angle zero the library's default start and end points are used. Otherwise the gradient
     * runs through the centre of a size-by-size square, r from the centre each way. Example: size
     * 100 and angle 45 give r 50 and dx, dy ≈ 35.36, so it runs from (14.64, 14.64) to (85.36,
     * 85.36).
     */
    fun gradientBrush(size: Float): Brush {
        if (gradientAngle == 0f) {
            return Brush.linearGradient(
                listOf(light, default, dark)
            )
        }
        val radians = Math.toRadians(gradientAngle.toDouble()).toFloat()
        val r = size / 2f
        val dx = cos(radians) * r
        val dy = sin(radians) * r
        val center = Offset(r, r)
        return Brush.linearGradient(
            colors = listOf(light, default, dark),
            start = Offset(center.x - dx, center.y - dy),
            end = Offset(center.x + dx, center.y + dy)
        )
    }
}
