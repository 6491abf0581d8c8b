/*
 * Provides navigation directions out of the brainteaser intro screen as argument-less actions.
 */
package com.quamelio.peak.app.ui.ftuev2.screens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quamelio.peak.app.FtueGraphDirections
import com.quamelio.peak.app.R

class FtueBrainteaserIntroFragmentDirections private constructor() {
  companion object {
    fun actionToBrainteaserContainerScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.actionToBrainteaserContainerScreen)

    /**
     * Reuses the graph-wide home action instead of defining a screen-specific id.
     */
    fun globalFtueHomeAction(): NavDirections = FtueGraphDirections.globalFtueHomeAction()
  }
}
