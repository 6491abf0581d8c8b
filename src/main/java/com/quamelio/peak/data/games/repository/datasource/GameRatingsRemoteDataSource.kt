/*
 * Declares the remote rating calls for bulk and single sends and fetches, each suspending and
 * returning a Result that wraps a RatingResponse.
 */
package com.quamelio.peak.data.games.repository.datasource

import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.domain.games.model.Rating
import com.quamelio.rating.message.response.RatingResponse

interface GameRatingsRemoteDataSource {

    suspend fun setRatings(ratings: ArrayList<Rating>): Result<RatingResponse>

    suspend fun getRatings(): Result<RatingResponse>

    suspend fun getRating(gameId: String): Result<RatingResponse>

    suspend fun setRating(rating: Rating): Result<RatingResponse>
}
