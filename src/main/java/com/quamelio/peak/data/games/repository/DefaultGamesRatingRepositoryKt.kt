@file:JvmName("DefaultGamesRatingRepositoryKt")

package com.quamelio.peak.data.games.repository

import androidx.annotation.VisibleForTesting
import com.quamelio.peak.domain.games.model.Rating
import com.quamelio.rating.message.response.RatingResponse

/**
 * Convert network model [RatingResponse.Rating] to domain model [Rating]
 */
private fun RatingResponse.Rating.toRating(): Rating {
    // Arguments are positional, so their order must match the Rating constructor.
    return Rating(
        bbuid,
        gameId,
        rating
    )
}

/**
 * Convert list of network model [RatingResponse.Rating] to list of domain model [Rating]
 */
@VisibleForTesting
internal fun List<RatingResponse.Rating>.toRatings(): List<Rating> {
    // Keeps input order; an empty list yields an empty list.
    return map { it.toRating() }
}
