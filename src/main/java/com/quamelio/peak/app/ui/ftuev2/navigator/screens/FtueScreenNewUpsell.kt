/*
 * Ties UPSELL to the action from the age fragment to the main billing screen, and returns false
 * from canBeBackward. FtueScreenWorkoutUpsell reuses the same UPSELL name.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator.screens

import androidx.navigation.NavDirections
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ui.ftuev2.navigator.BaseFtueScreen
import com.quamelio.peak.app.ui.ftuev2.screens.FtueAgeFragmentDirections

class FtueScreenNewUpsell : BaseFtueScreen(FtueScreenName.UPSELL) {

    override fun visit(): NavDirections =
        FtueAgeFragmentDirections.actionAgeScreenToMainBillingScreen()

    override fun canBeBackward() = false
}
