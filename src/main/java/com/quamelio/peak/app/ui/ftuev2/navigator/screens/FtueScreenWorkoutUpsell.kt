/*
 * Ties a second UPSELL screen to the workout upsell action that starts from the reminders
 * fragment. Unlike FtueScreenNewUpsell, it keeps the inherited canBeBackward.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator.screens

import androidx.navigation.NavDirections
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ui.ftuev2.navigator.BaseFtueScreen
import com.quamelio.peak.app.ui.ftuev2.screens.FtueRemindersFragmentDirections

class FtueScreenWorkoutUpsell : BaseFtueScreen(FtueScreenName.UPSELL) {

    override fun visit(): NavDirections =
        FtueRemindersFragmentDirections.actionToFtueWorkoutUpsell()
}
