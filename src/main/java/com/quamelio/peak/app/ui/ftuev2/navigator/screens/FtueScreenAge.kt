/*
 * Ties the AGE screen name to the action that opens the age fragment from the report results
 * fragment. It also returns false from canBeBackward.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator.screens

import androidx.navigation.NavDirections
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ui.ftuev2.navigator.BaseFtueScreen
import com.quamelio.peak.app.ui.ftuev2.screens.FtueReportResultsFragmentDirections

class FtueScreenAge : BaseFtueScreen(FtueScreenName.AGE) {

    override fun visit(): NavDirections =
        FtueReportResultsFragmentDirections.actionToAgeFragment()

    override fun canBeBackward() = false
}
