package com.quamelio.peak.games.dec.log

/**
 * Records one user touch; toString prints an indented line inside DECLog's output.
 */
class DECLogEntryUserTouch(timestamp: Long) : DECLogEntry(timestamp) {

    override fun toString(): String = "\n    @$timestamp: touch"
}
