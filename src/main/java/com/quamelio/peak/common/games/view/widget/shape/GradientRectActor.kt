package com.quamelio.peak.common.games.view.widget.shape

import com.badlogic.gdx.graphics.Color
import com.quamelio.peak.common.games.view.widget.shape.GradientRectActor.Orientation.*

/**
 * Actor that draws a filled rectangle size with a linear color gradient.
 * Use [orientation] to define the direction of the gradient.
 * @property orientation The direction of the gradient.
 * @property startColor The color of the gradient at the left (horizontal) or top  (vertical).
 * @property endColor The color of the gradient at the right (horizontal) or bottom  (vertical).
 */
class GradientRectActor(
    var orientation: Orientation = TOP_BOTTOM,
    var startColor: Color,
    var endColor: Color = startColor
) : ShapeActor() {

    override fun drawShape() {
        // Corner colors arrive in the order rect expects: bottom-left, bottom-right, top-right,
        // top-left.
        val (bottomLeftColor, bottomRightColor, topRightColor, topLeftColor) = computeColors()
        shapeRenderer.rect(
            x,
            y,
            originX,
            originY,
            width,
            height,
            scaleX,
            scaleY,
            rotation,
            bottomLeftColor,
            bottomRightColor,
            topRightColor,
            topLeftColor
        )
    }

    override fun setColor(color: Color?) {
        // A null color throws IllegalArgumentException, since both gradient ends need a value.
        require(color != null) { "Color cannot be null for a GradientRectActor. " +
                "Either call setColor() with a non-null color, or set startColor and endColor manually." }
        startColor = color // Start color in a gradient is a bit tricky, we use the given color as a default,
        endColor = color  // but direct modification of [startColor] and [endColor] is required to have a gradient.
    }

    override fun setColor(r: Float, g: Float, b: Float, a: Float) {
        // Keeps the current start color and uses the given components, alpha included, as end color
        val newColor = Color(r, g, b, a)
        setColor(startColor)
        endColor = newColor
    }

    // For TOP_BOTTOM with start red and end blue, the top corners are red and the bottom corners
    // blue. BOTTOM_TOP and RIGHT_LEFT swap the two colors and reuse the same corner layout.
    private fun computeColors(): GradientColors {
        val start: Color
        val end: Color

        when (orientation) {
            TOP_BOTTOM -> {
                start = startColor
                end = endColor
                return GradientColors(end, end, start, start)
            }
            BOTTOM_TOP -> {
                start = endColor
                end = startColor
                return GradientColors(end, end, start, start)
            }
            LEFT_RIGHT -> {
                start = startColor
                end = endColor
                return GradientColors(start, end, end, start)
            }
            RIGHT_LEFT -> {
                start = endColor
                end = startColor
                return GradientColors(start, end, end, start)
            }
        }
    }

    enum class Orientation { TOP_BOTTOM, BOTTOM_TOP, LEFT_RIGHT, RIGHT_LEFT }

    // Field order must match the destructuring in drawShape; reordering them moves colors to other
    // corners.
    private data class GradientColors(
        val bottomLeft: Color,
        val bottomRight: Color,
        val topRight: Color,
        val topLeft: Color
    )

}
