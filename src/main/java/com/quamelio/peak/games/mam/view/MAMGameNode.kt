package com.quamelio.peak.games.mam.view

import com.badlogic.gdx.graphics.Color
import com.quamelio.peak.common.games.utils.random.SHRRandom

/**
 * Removes and returns the element at an index drawn from using; the list shrinks by one.
 */
private fun <T : Any> MutableList<T>.removeRandom(using: SHRRandom): T {
    return removeAt(using.nextInt(size))
}

/**
 * For example, "#FF8000" gives r 1.0, g about 0.502, b 0. The "#" is optional and alpha is always
 * 1.
 */
private fun String.toGdxColor(): Color {
    val hex = removePrefix("#")
    require(hex.length == 6) { "Hex color must be in format RRGGBB" }

    val r = hex.substring(0, 2).toInt(16) / 255f
    val g = hex.substring(2, 4).toInt(16) / 255f
    val b = hex.substring(4, 6).toInt(16) / 255f

    return Color(r, g, b, 1f)
}
