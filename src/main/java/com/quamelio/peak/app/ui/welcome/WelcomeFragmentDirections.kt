/*
 * Builds navigation directions for the welcome screen, with a no-argument action to the skills
 * questions screen and the graph's shared home action.
 */
package com.quamelio.peak.app.ui.welcome

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quamelio.peak.app.FtueGraphDirections
import com.quamelio.peak.app.R

class WelcomeFragmentDirections private constructor() {
  companion object {
    fun actionToFtueSkillsQuestionsFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionToFtueSkillsQuestionsFragment)

    /**
     * Delegates to FtueGraphDirections, so the global action is defined in one place.
     */
    fun globalFtueHomeAction(): NavDirections = FtueGraphDirections.globalFtueHomeAction()
  }
}
