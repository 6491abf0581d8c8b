/*
 * Packs one round's log into an analytics map under three keys: sequence, codes and log.
 */
package com.quamelio.peak.games.dec.model

import com.quamelio.peak.games.dec.log.DECLog

class DECAnalytics(private val log: DECLog) {

    companion object {
        private const val SEQUENCE_KEY = "sequence"
        private const val CODES_KEY = "codes"
        private const val LOG_KEY = "log"
    }

    /**
     * Each call builds a new map from the log's current state.
     */
    fun toMap(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()

        map[SEQUENCE_KEY] = log.sequence.value
        map[CODES_KEY] = log.codes.toAnalytics()
        map[LOG_KEY] = log.toAnalytics()

        return map
    }
}
