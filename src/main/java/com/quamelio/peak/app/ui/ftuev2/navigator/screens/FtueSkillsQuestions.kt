/*
 * Ties the skills questions step to the action that leads there from the welcome fragment. It
 * keeps BaseFtueScreen's default for canBeBackward.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator.screens

import androidx.navigation.NavDirections
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ui.ftuev2.navigator.BaseFtueScreen
import com.quamelio.peak.app.ui.welcome.WelcomeFragmentDirections

class FtueSkillsQuestions : BaseFtueScreen(FtueScreenName.FTUE_SKILLS_QUESTIONS) {

    override fun visit(): NavDirections =
        WelcomeFragmentDirections.actionToFtueSkillsQuestionsFragment()
}
