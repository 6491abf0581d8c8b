/*
 * Builds the navigation directions for leaving the skills-questions screen, either to the
 * brainteaser intro or to the graph-wide home action.
 */
package com.quamelio.peak.app.ui.ftuev2.screens.questions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.quamelio.peak.app.FtueGraphDirections
import com.quamelio.peak.app.R

class FtueSkillsQuestionsFragmentDirections private constructor() {
  companion object {
    fun actionToftueBrainteaserIntroFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.actionToftueBrainteaserIntroFragment)

    /**
     * Delegates to the graph-level directions instead of building its own action.
     */
    fun globalFtueHomeAction(): NavDirections = FtueGraphDirections.globalFtueHomeAction()
  }
}
