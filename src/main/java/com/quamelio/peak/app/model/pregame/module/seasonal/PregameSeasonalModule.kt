/*
 * A pregame module for the seasonal layout, shown for any seasonal game whatever the date, unlike
 * the countdown module, which also checks the season range.
 */
package com.quamelio.peak.app.model.pregame.module.seasonal

import android.content.Context
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.pregame.module.SHRBasePregameModule
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

class PregameSeasonalModule(
    context: Context,
    gameSession: SHRGameSession,
    val seasonalGameVariableProvider: SeasonalGameVariableProvider,
) : SHRBasePregameModule(context, gameSession) {

    init {
        layoutId = R.layout.pregame_seasonal_module
    }

    override fun shouldShow() = shouldShow(gameSession.game)

    /**
     * True only when the configured game is the default id and today fell inside the season when
     * the provider was built.
     */
    fun showXmasDecorations(): Boolean {
        return seasonalGameVariableProvider.isXmasSeason
    }

    companion object {

        fun shouldShow(
            game: SHRGame,
        ): Boolean {

            return game.isSeasonal
        }
    }
}
