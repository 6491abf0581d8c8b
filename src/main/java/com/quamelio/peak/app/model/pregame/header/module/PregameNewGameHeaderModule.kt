/*
 * Header card model for a new-game badge. It holds no data of its own and only passes badge taps
 * on to the shared actions listener.
 */
package com.quamelio.peak.app.model.pregame.header.module

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.pregame.header.SHRBasePregameHeaderModule
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener

class PregameNewGameHeaderModule(val listener: IModuleActionsListener) : SHRBasePregameHeaderModule(R.layout.pregame_new_game_header_module) {

    fun onNewGameBadgeClick() {
        listener.onNewGameBadgeClick()
    }
}
