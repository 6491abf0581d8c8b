/*
 * Header card model holding a darker color for its layout. It passes the tapped View along with
 * each switch card click, so the listener receives the view that was tapped.
 */
package com.quamelio.peak.app.model.pregame.header.module

import android.view.View
import com.quamelio.peak.app.R
import com.quamelio.peak.app.model.pregame.header.SHRBasePregameHeaderModule
import com.quamelio.peak.app.ui.gameloop.pregame.IModuleActionsListener

class PregameSwitchHeaderModule(val darkerColor: Int, val listener: IModuleActionsListener) : SHRBasePregameHeaderModule(R.layout.pregame_switch_header_module) {

    fun onSwitchCardClick(view: View) {
        listener.onSwitchCardClick(view)
    }
}
