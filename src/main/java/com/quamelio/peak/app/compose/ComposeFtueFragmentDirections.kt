/*
 * Supplies the navigation directions for leaving the FTUE compose step. One delegates to the FTUE
 * graph's global home action, and the other wraps the reminders action id with no arguments.
 */
package com.quamelio.peak.app.compose

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quamelio.peak.app.FtueGraphDirections
import com.quamelio.peak.app.R

class ComposeFtueFragmentDirections private constructor() {
  companion object {
    fun globalFtueHomeAction(): NavDirections = FtueGraphDirections.globalFtueHomeAction()

    fun actionToRemindersFragment(): NavDirections = ActionOnlyNavDirections(R.id.actionToRemindersFragment)
  }
}
