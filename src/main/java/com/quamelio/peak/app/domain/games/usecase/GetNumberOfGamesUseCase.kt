/*
 * Reports how many games gameService.allGames() returns, counting every entry in that list.
 */
package com.quamelio.peak.app.domain.games.usecase

import com.quamelio.peak.app.model.game.IGameService

import javax.inject.Inject

class GetNumberOfGamesUseCase @Inject constructor(
    private val gameService: IGameService
) {

    fun execute(): Int = gameService.allGames().size
}
