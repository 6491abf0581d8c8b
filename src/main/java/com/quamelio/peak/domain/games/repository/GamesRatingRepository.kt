/*
 * Contract for loading, saving, clearing and looking up game ratings; only the single-game lookup
 * is non-suspending.
 */
package com.quamelio.peak.domain.games.repository

import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.domain.games.model.Rating

interface GamesRatingRepository {
    suspend fun loadRatings(): Result<List<Rating>>
    suspend fun rateGame(rating: Rating)
    suspend fun clearRatings()
    fun getRating(gameId: String): Rating?
}
