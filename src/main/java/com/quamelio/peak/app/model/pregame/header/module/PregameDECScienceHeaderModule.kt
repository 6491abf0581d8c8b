/*
 * Science header card model for the "DEC" game. It holds a lighter and a darker color for its
 * layout. The same case-insensitive identifier check decides whether a game qualifies for it, and
 * each card tap is logged to analytics and then forwarded.
 */
package com.quamelio.peak.app.model.pregame.header.module

import com.quamelio.peak.app.R
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener
import com.quamelio.peak.common.games.model.game.SHRGame
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import net.lorlanor.peakalytics.event.SHREventAction

class PregameDECScienceHeaderModule(
        val lighterColor: Int,
        val darkerColor: Int,
        val listener: IModuleActionsListener,
        val analyticsService: IAnalyticsService) : PregameGameSpecificHeaderModule(R.layout.pregame_dec_science_header_module) {

    companion object {
        private const val GAME_ID = "DEC"

        fun shouldShow(game: SHRGame) = PregameGameSpecificHeaderModule.shouldShow(game, GAME_ID)
    }

    /**
     * Every tap sends the analytics event first and then delegates to the listener, so both happen
     * on each click.
     */
    fun onDECScienceCardClick() {
        analyticsService.sendEvent(SHREventAction("PKEventActionTapPregameDECMoreInfo"))
        listener.onDECScienceCardClick()
    }
}
