/*
 * Ties the brainteaser assessment container step to the action that leads there from the
 * brainteaser intro fragment. It returns false from canBeBackward and true from
 * isManualTrackingEnabled.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator.screens

import androidx.navigation.NavDirections
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ui.ftuev2.navigator.BaseFtueScreen
import com.quamelio.peak.app.ui.ftuev2.screens.FtueBrainteaserIntroFragmentDirections

class FtueScreenBrainteaserContainer : BaseFtueScreen(FtueScreenName.FTUE_BRAINTEASER_ASSESSMENT_CONTAINER) {

    override fun visit(): NavDirections =
        FtueBrainteaserIntroFragmentDirections.actionToBrainteaserContainerScreen()

    override fun canBeBackward() = false

    /**
     * This is the only screen class here that overrides this check; every other one keeps the
     * BaseFtueScreen default.
     */
    override fun isManualTrackingEnabled(): Boolean = true
}
