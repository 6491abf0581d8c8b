/*
 * Two palettes; the ordinal indexes MAMGameNode's board and tile colors.
 */
package com.quamelio.peak.games.mam.view

enum class ColorVariant {
    VARIANT_A,
    VARIANT_B;

    companion object {
        val defaultVariant = VARIANT_A
    }
}
