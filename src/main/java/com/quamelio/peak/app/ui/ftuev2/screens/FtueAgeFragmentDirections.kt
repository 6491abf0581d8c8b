/*
 * Builds the navigation targets reachable from the age screen. Each action function wraps a
 * resource action id in an ActionOnlyNavDirections, so no arguments travel with it, and the
 * private constructor leaves the companion functions as the only entry points.
 */
package com.quamelio.peak.app.ui.ftuev2.screens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quamelio.peak.app.FtueGraphDirections
import com.quamelio.peak.app.R

class FtueAgeFragmentDirections private constructor() {
  companion object {
    fun actionAgeScreenToMainBillingScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.actionAgeScreenToMainBillingScreen)

    fun actionAgeScreenToRemindersScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.actionAgeScreenToRemindersScreen)

    fun actionAgeScreenToUpsellScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.actionAgeScreenToUpsellScreen)

    fun actionAgeScreenToProductListScreen(): NavDirections =
        ActionOnlyNavDirections(R.id.actionAgeScreenToProductListScreen)

    /**
     * Delegates to the graph-level directions so the home action shares one definition across
     * screens.
     */
    fun globalFtueHomeAction(): NavDirections = FtueGraphDirections.globalFtueHomeAction()
  }
}
