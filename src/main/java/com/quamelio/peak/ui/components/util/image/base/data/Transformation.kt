/*
 * Sealed set of image transformations: fixed scaling modes as objects, and rotation, corner
 * rounding and resizing as parameterized data classes.
 */
package com.quamelio.peak.ui.components.util.image.base.data

sealed class Transformation {
    object CenterCrop : Transformation()
    object CenterInside : Transformation()
    object FitCenter : Transformation()
    data class Rotate(val degree: Int) : Transformation()
    data class RoundCorners(val radius: Int) : Transformation()
    data class Resize(val width: Int, val height: Int) : Transformation()
    /**
     * ResizeDp and ResizePx state their unit, while Resize leaves it unstated.
     */
    data class ResizeDp(val widthDp: Int, val heightDp: Int) : Transformation()
    data class ResizePx(val widthPx: Int, val heightPx: Int) : Transformation()
}
