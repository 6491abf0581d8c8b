/*
 * Defines the rating entry of the game summary: a RATING module under the fixed ID that carries
 * the rating interactor, the bbuid and the game session as public values for code that shows it.
 */
package com.quamelio.peak.app.model.gamesummary.module

import com.quamelio.peak.app.domain.games.rating.GameRatingInteractor
import com.quamelio.peak.app.model.gamesummary.SHRGameSummaryDTO
import com.quamelio.peak.app.model.gamesummary.module.type.SHRGameSummaryModuleType
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

class GameSummaryRatingModule constructor(val gameRatingInteractor: GameRatingInteractor,
                                          val bbuid: String,
                                          val gameSession: SHRGameSession) : SHRBaseGameSummaryModule(ID, SHRGameSummaryModuleType.RATING, Integer.MAX_VALUE) {

    companion object {
        const val ID = "RATING_MODULE"
    }

    /**
     * Returns true for any input, including a null summary, so this module never filters itself
     * out.
     */
    override fun shouldShow(gameSummaryDTO: SHRGameSummaryDTO?): Boolean {
        return true
    }

}
