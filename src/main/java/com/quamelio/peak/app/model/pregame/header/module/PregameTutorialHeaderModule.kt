/*
 * Tutorial header card model holding a darker color. It forwards two kinds of taps to the shared
 * listener: tutorial card clicks, and switch card clicks that carry the tapped View.
 */
package com.quamelio.peak.app.model.pregame.header.module

import android.view.View
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.pregame.header.SHRBasePregameHeaderModule
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener

class PregameTutorialHeaderModule(val darkerColor: Int, val listener: IModuleActionsListener) : SHRBasePregameHeaderModule(R.layout.pregame_tutorial_header_module) {

    fun onTutorialCardClick() {
        listener.onTutorialCardClick()
    }

    fun onSwitchCardClick(view: View) {
        listener.onSwitchCardClick(view)
    }
}
