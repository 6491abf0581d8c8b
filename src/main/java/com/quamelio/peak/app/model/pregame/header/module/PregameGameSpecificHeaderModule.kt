/*
 * Base for header cards tied to one particular game. It adds a static check that compares a game's
 * identifier to a given id, ignoring case, so "dec" and "DEC" both match.
 */
package com.quamelio.peak.app.model.pregame.header.module

import com.quamelio.peak.app.model.pregame.header.SHRBasePregameHeaderModule
import com.quamelio.peak.common.games.model.game.SHRGame

open class PregameGameSpecificHeaderModule(layoutId: Int) : SHRBasePregameHeaderModule(layoutId) {
    companion object {
        fun shouldShow(game: SHRGame, gameId: String) : Boolean {
            return game.identifier.equals(gameId, ignoreCase = true)
        }
    }
}
