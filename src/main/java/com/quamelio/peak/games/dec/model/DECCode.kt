/*
 * Wraps a code's digits; toString joins them without separators, so [4, 0, 7] prints 407.
 */
package com.quamelio.peak.games.dec.model

data class DECCode(val value: List<Int>) {

    fun size() = value.size

    override fun toString(): String = value.joinToString("")
}
