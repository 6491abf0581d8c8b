/*
 * Wraps an integer list, exposing its first value and new sequences with leading values dropped.
 */
package com.quamelio.peak.games.dec.model

data class DECSequence(val value: List<Int>) {
    fun first(): Int? = value.firstOrNull()

    fun dropFirst(): DECSequence = this.drop(1)

    fun drop(n: Int): DECSequence = DECSequence(value.drop(n))

    val isEmpty: Boolean
        get() = value.isEmpty()
}
