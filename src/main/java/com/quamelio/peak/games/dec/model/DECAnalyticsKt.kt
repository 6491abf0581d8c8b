/*
 * Turns log entries and codes into plain maps of numbers for analytics, called from DECAnalytics.
 */
@file:JvmName("DECAnalyticsKt")

package com.quamelio.peak.games.dec.model

import com.quamelio.peak.games.dec.log.DECLog
import com.quamelio.peak.games.dec.log.DECLogEntry
import com.quamelio.peak.games.dec.log.DECLogEntryUserTouch
import com.quamelio.peak.games.dec.log.DECLogEntryValueDisplayed

/**
 * This when has no else, so it compiles only while these two types cover every DECLogEntry; a
 * displayed value yields two keys, a touch yields one.
 */
private fun DECLogEntry.toAnalytics(): Map<String, Number> =
    when (this) {
        is DECLogEntryValueDisplayed -> mapOf(
            "valueDisplayedTime" to this.timestamp,
            "valueDisplayedValue" to this.value
        )

        is DECLogEntryUserTouch -> mapOf("userTouchTime" to this.timestamp)
    }

internal fun List<DECCode>.toAnalytics(): List<Map<String, List<Int>>> {
    return this.map { mapOf("value" to it.value) }
}

internal fun DECLog.toAnalytics(): List<Map<String, Number>> {
    return this.entries.map { it.toAnalytics() }
}
