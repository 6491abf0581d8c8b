/*
 * Carries the rating, the game session it belongs to, and an origin label into
 * GameRatingInteractor.rateGame.
 */
package com.quamelio.peak.app.domain.games.rating

import com.quamelio.peak.common.games.model.game.session.SHRGameSession
import com.quamelio.peak.domain.games.model.Rating

data class GameRatingInteractorModel(
    val rating: Rating,
    val gameSession: SHRGameSession,
    val origin: String,
)
