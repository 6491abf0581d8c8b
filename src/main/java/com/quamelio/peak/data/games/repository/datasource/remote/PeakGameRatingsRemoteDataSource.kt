package com.quamelio.peak.data.games.repository.datasource.remote

import com.quamelio.peak.domain.games.model.Rating
import com.quamelio.rating.message.response.RatingResponse

private fun Rating.toResponseRating() = RatingResponse.Rating(bbuid, gameId, rating)

/**
 * Maps each local Rating to the wire type, keeping list order.
 */
internal fun ArrayList<Rating>.toResponseRatings() = map { it.toResponseRating() }
