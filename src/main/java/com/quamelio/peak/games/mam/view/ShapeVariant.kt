/*
 * Two ways a layer can be drawn; VARIANT_B is the default.
 */
package com.quamelio.peak.games.mam.view

internal enum class ShapeVariant {
    VARIANT_A, VARIANT_B;

    companion object {
        val defaultVariant = VARIANT_B
    }
}
