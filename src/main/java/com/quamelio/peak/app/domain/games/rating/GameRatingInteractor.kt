/*
 * Stores a game rating through the repository, then reports it to analytics with the session's
 * game UUID, its game cast to SHRGame, and the origin; getRating reads a stored rating back by
 * game id.
 */
package com.quamelio.peak.app.domain.games.rating

import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.domain.games.model.Rating
import com.quamelio.peak.domain.games.repository.GamesRatingRepository
import javax.inject.Inject

class GameRatingInteractor @Inject constructor(
    private val gamesRatingRepository: GamesRatingRepository,
    private val gameRatingAnalyticsService: GameRatingAnalyticsService
) {

    suspend fun rateGame(model: GameRatingInteractorModel) {
        // The repository write comes first, so the analytics event is only sent if the write
        // returns without throwing.
        gamesRatingRepository.rateGame(model.rating)
        gameRatingAnalyticsService.sendEvent(
            model.rating,
            model.gameSession.gameUUID,
            model.gameSession.game as SHRGame,
            model.origin
        )
    }

    fun getRating(gameId: String): Rating? {
        return gamesRatingRepository.getRating(gameId = gameId)
    }
}
