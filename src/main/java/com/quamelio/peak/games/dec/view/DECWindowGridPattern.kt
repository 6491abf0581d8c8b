/*
 * Pairs the two masks that hide windows in the top and bottom decorative rows.
 */
package com.quamelio.peak.games.dec.view

data class DECWindowGridPattern(
    val top: String,
    val bottom: String
)
