/*
 * Header card model for the game whose identifier is "DEC". Its shouldShow reports whether a given
 * game matches that identifier, ignoring case. Taps on its new-game badge are passed straight to
 * the listener.
 */
package com.quamelio.peak.app.model.pregame.header.module

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener
import com.quamelio.peak.common.games.model.game.SHRGame

class PregameDECCambridgeHeaderModule(val listener: IModuleActionsListener) : PregameGameSpecificHeaderModule(R.layout.pregame_dec_cambridge_header_module) {

    companion object {
        private const val GAME_ID = "DEC"

        fun shouldShow(game: SHRGame) = PregameGameSpecificHeaderModule.shouldShow(game, GAME_ID)
    }

    fun onNewGameBadgeClick() {
        listener.onNewGameBadgeClick()
    }
}
