/*
 * Decides whether a game counts as new and available by combining its isNew flag with a
 * per-identifier experiment check.
 */
package com.quamelio.peak.app.model.abtesting.experiment

import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.common.games.model.game.SHRGame

import javax.inject.Inject

class GameLaunchExperimentManager @Inject constructor(private val gameService : IGameService) {

    /**
     * This is true only when the game is flagged new and the experiment check also passes.
     */
    fun isGameNewAndAvailable(game: SHRGame) : Boolean{
        val newGame = game.isNew
        return newGame && isNewGameLaunchExperimentEnabled(game)
	}

    /**
     * The when has only an else branch, so every identifier yields false.
     */
    fun isNewGameLaunchExperimentEnabled(game: SHRGame): Boolean {
		val enabled = when (game.identifier) {
            else -> false
		}
		return enabled
	}

}
