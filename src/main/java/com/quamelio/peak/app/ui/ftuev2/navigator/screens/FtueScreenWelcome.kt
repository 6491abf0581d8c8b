/*
 * Ties the welcome step to the global FTUE home action, which is generated on
 * WelcomeFragmentDirections. It keeps the inherited canBeBackward.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator.screens

import androidx.navigation.NavDirections
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ui.ftuev2.navigator.BaseFtueScreen
import com.quamelio.peak.app.ui.welcome.WelcomeFragmentDirections

class FtueScreenWelcome : BaseFtueScreen(FtueScreenName.WELCOME_SCREEN) {

    override fun visit(): NavDirections =
        WelcomeFragmentDirections.globalFtueHomeAction()
}
