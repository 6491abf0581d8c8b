package com.quamelio.peak.games.mov.model

/**
 * Expected element and its current display, or null when nothing is shown; toString prints "_" for
 * null.
 */
data class MOVElementTarget(val expected: MOVElement, val displayed: MOVElement? = null) {
    override fun toString(): String {
        val displayed = this.displayed ?: "_"
        return "$expected, $displayed"
    }
}
