/*
 * Exposes the navigation actions available from the report results screen as `NavDirections`. Each
 * local action carries only an action id and no arguments, and the global home action is delegated
 * to the graph-level directions. The private constructor leaves the companion functions as the
 * only way in.
 */
package com.quamelio.peak.app.ui.ftuev2.screens

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quamelio.peak.app.FtueGraphDirections
import com.quamelio.peak.app.R

class FtueReportResultsFragmentDirections private constructor() {
  companion object {
    fun actionToAgeFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionToAgeFragment)

    fun actiontoNewUpsellFragment(): NavDirections = ActionOnlyNavDirections(R.id.actiontoNewUpsellFragment)

    fun actionToRemindersFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionToRemindersFragment)

    fun globalFtueHomeAction(): NavDirections = FtueGraphDirections.globalFtueHomeAction()
  }
}
