/*
 * Turns exactly three value-displayed entries into a DECCode; any other size, or any touch entry,
 * gives null.
 */
@file:JvmName("DECLogEntryKt")

package com.quamelio.peak.games.dec.log

import com.quamelio.peak.games.dec.model.DECCode

fun List<DECLogEntry>.code(): DECCode? =
    takeIf { size == 3 }
        ?.mapNotNull { (it as? DECLogEntryValueDisplayed)?.value }
        ?.takeIf { values -> values.size == 3 }
        ?.let { values -> DECCode(values) }
