/*
 * Wraps one count, the number of matched layers in an attempt, and converts it to and from a map
 * under the key "matches".
 */
package com.quamelio.peak.games.mam.model

class MAMAnalytics(private val matches: Int) {

    companion object {
        private const val MATCHES_KEY = "matches"

        fun init(data: Map<String, Any>): MAMAnalytics? {
            return try {
                MAMAnalytics(data)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }

    /**
     * A missing or non-Int value falls back to 0 rather than failing.
     */
    constructor(data: Map<String, Any>) : this(
        matches = data[MATCHES_KEY] as? Int ?: 0
    )

    fun toMap(): Map<String, Any> = hashMapOf(
        MATCHES_KEY to matches
    )
}
