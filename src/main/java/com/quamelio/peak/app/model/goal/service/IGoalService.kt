/*
 * Declares the goal operations callers use: fetching a game's current daily goal and applying a
 * finished game session to it.
 */
package com.quamelio.peak.app.model.goal.service

import com.quamelio.peak.app.model.game.SHRGameResultDTO
import com.quamelio.peak.app.model.goal.SHRGoal
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

interface IGoalService {
    fun getGoalForGame(game: SHRGame?): SHRGoal?

    fun update(gameSession: SHRGameSession?, gameResult: SHRGameResultDTO?)
}
