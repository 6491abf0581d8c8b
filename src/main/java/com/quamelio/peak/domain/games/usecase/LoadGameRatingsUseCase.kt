/*
 * Thin use case that triggers the injected repository's loadRatings; execute returns nothing to
 * its caller.
 */
package com.quamelio.peak.domain.games.usecase

import com.quamelio.peak.domain.games.repository.GamesRatingRepository
import javax.inject.Inject

class LoadGameRatingsUseCase @Inject constructor(
    private val gamesRatingRepository: GamesRatingRepository
) {

    suspend fun execute() {
        gamesRatingRepository.loadRatings()
    }
}
