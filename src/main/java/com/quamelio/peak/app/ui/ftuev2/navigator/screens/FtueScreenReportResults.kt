/*
 * Ties the report results step to the action that leads there from the report congratulations
 * fragment. It returns false from canBeBackward, so it does not inherit the base answer.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator.screens

import androidx.navigation.NavDirections
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ui.ftuev2.navigator.BaseFtueScreen
import com.quamelio.peak.app.ui.ftuev2.screens.FtueReportCongratsFragmentDirections

class FtueScreenReportResults : BaseFtueScreen(FtueScreenName.REPORT_RESULTS_SCREEN) {

    override fun visit(): NavDirections =
        FtueReportCongratsFragmentDirections.actionToReportResultsScreen()

    override fun canBeBackward() = false
}
