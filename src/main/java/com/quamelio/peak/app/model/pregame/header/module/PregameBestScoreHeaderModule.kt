/*
 * Holds the data for the pregame best-score header card: the score text, a highlight color and two
 * display flags. Taps on the card go straight to the shared actions listener.
 */
package com.quamelio.peak.app.model.pregame.header.module

import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.pregame.header.SHRBasePregameHeaderModule
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener

class PregameBestScoreHeaderModule(
        val bestScore: String,
        val highlightColor: Int,
        val shouldShowBestScoreWarning: Boolean,
        val shouldShowPBSDisclaimer: Boolean,
        val listener: IModuleActionsListener
) : SHRBasePregameHeaderModule(R.layout.pregame_best_score_header_module) {

    fun onBestScoreCardClick() {
        listener.onBestScoreCardClick()
    }
}
