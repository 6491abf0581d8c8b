/*
 * Ties the report congratulations step to an action that leaves from the revamped brainteasers
 * assessment container fragment. This is the only screen here whose directions class lives outside
 * the ftuev2 package.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator.screens

import androidx.navigation.NavDirections
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ui.brainteasers.revamp.RevampBrainteasersAssessmentContainerFragmentDirections
import com.quamelio.peak.app.ui.ftuev2.navigator.BaseFtueScreen

class FtueScreenReportCongratulations : BaseFtueScreen(FtueScreenName.REPORT_CONGRATULATIONS_SCREEN) {

    override fun visit(): NavDirections =
        RevampBrainteasersAssessmentContainerFragmentDirections.actionToCongratulationsScreen()

    override fun canBeBackward() = false
}
