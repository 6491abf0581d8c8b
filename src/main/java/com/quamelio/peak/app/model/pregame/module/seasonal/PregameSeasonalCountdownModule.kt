/*
 * A pregame module for the seasonal countdown layout. Its visibility test sits in the companion so
 * callers can check a game and provider before building a module. The instance override just
 * passes in its own session's game.
 */
package com.quamelio.peak.app.model.pregame.module.seasonal

import android.content.Context
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.pregame.module.SHRBasePregameModule
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

class PregameSeasonalCountdownModule(
    context: Context,
    gameSession: SHRGameSession,
    val seasonalGameVariableProvider: SeasonalGameVariableProvider,
) : SHRBasePregameModule(context, gameSession) {

    init {
        layoutId = R.layout.pregame_seasonal_countdown_module
    }

    override fun shouldShow() = shouldShow(gameSession.game, seasonalGameVariableProvider)

    companion object {

        fun shouldShow(
            game: SHRGame,
            seasonalGameVariableProvider: SeasonalGameVariableProvider,
        ): Boolean {

            // Non-seasonal games return false before the provider is asked, so the date range
            // matters only for seasonal games; a seasonal game outside the range also returns
            // false.
            if (game.isSeasonal) {
                return seasonalGameVariableProvider.isWithinSeasonRange()
            }
            return false
        }
    }
}
