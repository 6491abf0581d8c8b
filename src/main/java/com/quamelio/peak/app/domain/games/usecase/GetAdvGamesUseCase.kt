/*
 * Maps every advanced game from the service to a GameItem whose play status and new flag both come
 * from the game's lock state.
 */
package com.quamelio.peak.app.domain.games.usecase

import com.quamelio.peak.app.domain.games.model.GameItem
import com.quamelio.peak.app.domain.games.model.GamePlayStatus
import com.quamelio.peak.app.model.game.IAdvGameService
import javax.inject.Inject

class GetAdvGamesUseCase @Inject constructor(
    private val advGameService: IAdvGameService
) {

    operator fun invoke(): List<GameItem> {
        return advGameService.allAdvancedGames().map {
            // isNew is the inverse of isLocked, so it is true exactly when the status is DEFAULT.
            GameItem(
                gameId = it.identifier,
                gamePlayStatus = if (it.isLocked) {
                    GamePlayStatus.LOCKED
                } else {
                    GamePlayStatus.DEFAULT
                },
                isNew = !it.isLocked
            )
        }
    }
}
