/*
 * Ties the brainteaser assessment intro step to the action that leads there from the skills
 * questions fragment. Unlike most screens here, it keeps the inherited canBeBackward.
 */
package com.quamelio.peak.app.ui.ftuev2.navigator.screens

import androidx.navigation.NavDirections
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.ui.ftuev2.navigator.BaseFtueScreen
import com.quamelio.peak.app.ui.ftuev2.screens.questions.FtueSkillsQuestionsFragmentDirections

class FtueScreenBrainteaserIntro : BaseFtueScreen(FtueScreenName.FTUE_BRAINTEASER_ASSESSMENT_INTRO) {

    override fun visit(): NavDirections =
        FtueSkillsQuestionsFragmentDirections.actionToftueBrainteaserIntroFragment()
}
