/*
 * A pregame screen module that inflates the about-to-rank-up layout and forwards clicks to the
 * listener's info-button callback. It shows itself only when the constructor flag is true, and it
 * holds headerColor for whatever binds the layout.
 */
package com.quamelio.peak.app.model.pregame.module.rank

import android.content.Context
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.pregame.module.SHRBasePregameModule
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener
import com.quamelio.peak.common.games.model.game.session.SHRGameSession

class PregameAboutToRankUpModule
    (
    context: Context,
    gameSession: SHRGameSession,
    val listener: IModuleActionsListener,
    val headerColor: Int,
    private val isAboutToRankUp: Boolean
) :
    SHRBasePregameModule(context, gameSession) {
    init {
        layoutId = R.layout.pregame_about_to_rank_up_module
    }

    fun onClick() {
        listener.onInfoButtonClick()
    }

    // The flag is fixed at construction, so this module's visibility never changes during its
    // lifetime.
    override fun shouldShow(): Boolean {
        return isAboutToRankUp
    }
}
