/*
 * Builds navigation directions for leaving the assessment screen. The private constructor means
 * callers reach the two actions only through the companion object.
 */
package com.quamelio.peak.app.ui.brainteasers.revamp

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quamelio.peak.app.FtueGraphDirections
import com.quamelio.peak.app.R

class RevampBrainteasersAssessmentContainerFragmentDirections private constructor() {
  companion object {
    public fun actionToCongratulationsScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.actionToCongratulationsScreen)

    /**
     * Delegates to the graph-level global action instead of using a local id.
     */
    public fun globalFtueHomeAction(): NavDirections = FtueGraphDirections.globalFtueHomeAction()
  }
}
