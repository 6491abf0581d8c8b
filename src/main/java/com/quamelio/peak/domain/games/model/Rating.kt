/*
 * Pairs a bbuid and game id with a rating value taken from the constants below.
 */
package com.quamelio.peak.domain.games.model

data class Rating(
    val bbuid: String,
    val gameId: String,
    val rating: Int
) {
    companion object {
        const val LIKE = 1
        const val DISLIKE = -1
        const val NONE = 0
    }
}
