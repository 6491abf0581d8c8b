/*
 * Declares local rating storage: bulk save, lookup by game id, single save and clear.
 */
package com.quamelio.peak.data.games.repository.datasource

import com.quamelio.peak.domain.games.model.Rating

interface GameRatingsLocalDataSource {

    suspend fun saveRatings(ratings: ArrayList<Rating>)

    fun getRating(gameId: String): Rating?

    suspend fun saveRating(rating: Rating)

    suspend fun clearRatings()
}
