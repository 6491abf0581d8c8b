/*
 * Ties SET_REMINDER_SCREEN to the reminders action that starts from the report results fragment.
 * FtueScreenAge takes its action from that same directions class, and this screen also returns
 * false from canBeBackward.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator.screens

import androidx.navigation.NavDirections
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ui.ftuev2.navigator.BaseFtueScreen
import com.quamelio.peak.app.ui.ftuev2.screens.FtueReportResultsFragmentDirections

class FtueScreenSetReminders : BaseFtueScreen(FtueScreenName.SET_REMINDER_SCREEN) {

    override fun visit(): NavDirections =
        FtueReportResultsFragmentDirections.actionToRemindersFragment()

    override fun canBeBackward() = false
}
