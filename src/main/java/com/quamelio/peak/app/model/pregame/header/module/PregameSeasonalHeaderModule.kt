/*
 * Seasonal header card model that keeps only a listener. Its badge tap calls the same
 * onNewGameBadgeClick handler that the new-game card uses.
 */
package com.quamelio.peak.app.model.pregame.header.module

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.pregame.header.SHRBasePregameHeaderModule
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener

class PregameSeasonalHeaderModule(val listener: IModuleActionsListener) : SHRBasePregameHeaderModule(R.layout.pregame_seasonal_header_module) {

    fun onNewGameBadgeClick() {
        listener.onNewGameBadgeClick()
    }
}
