/*
 * Pairs a code with a delay; being a data class, equality compares both fields.
 */
package com.quamelio.peak.games.dec.model

data class DECCompleteCode(
    val code: DECCode,
    val delay: Long
)
