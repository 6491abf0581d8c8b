/*
 * Header card model that carries a rank already formatted as text. Taps on its info button are
 * forwarded unchanged to the shared actions listener.
 */
package com.quamelio.peak.app.model.pregame.header.module

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.pregame.header.SHRBasePregameHeaderModule
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener

class PregameRankHeaderModule(
        val rank: String,
        val listener: IModuleActionsListener
) : SHRBasePregameHeaderModule(R.layout.pregame_rank_header_module) {

    fun onInfoButtonClick() {
        listener.onInfoButtonClick()
    }
}
