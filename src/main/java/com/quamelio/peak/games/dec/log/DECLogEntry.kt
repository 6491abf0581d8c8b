package com.quamelio.peak.games.dec.log

/**
 * Sealed base carrying the timestamp DECLog sorts and pairs by.
 */
sealed class DECLogEntry(
    val timestamp: Long
)
