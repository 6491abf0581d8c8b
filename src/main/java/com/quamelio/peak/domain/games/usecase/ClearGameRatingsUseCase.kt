/*
 * Thin use case that hands the clearing of game ratings to the injected rating repository.
 */
package com.quamelio.peak.domain.games.usecase

import com.quamelio.peak.domain.games.repository.GamesRatingRepository
import javax.inject.Inject

class ClearGameRatingsUseCase @Inject constructor(
    private val gamesRatingRepository: GamesRatingRepository
) {

    suspend fun execute() {
        gamesRatingRepository.clearRatings()
    }
}
