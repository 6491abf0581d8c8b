/*
 * Cell position in the digit area: x is the column and y is the row.
 */
package com.quamelio.peak.games.dec.view

data class DECWindowGridPoint(
        val x: Int = 0,
        val y: Int = 0
)
