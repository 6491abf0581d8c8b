/*
 * Defines the fixed order of FTUE screens as one shared list, which orderedScreens returns. This
 * order does not follow the mapper's step numbers: EMAIL_VERIFICATION comes second, and
 * WELCOME_TO_PRO comes last, after HOMESCREEN.
 */
package com.quamelio.peak.app.domain.ftuev2.model

import kotlin.jvm.JvmStatic

object FtueRevampFlowConfig {
    private val orderedScreensNew = listOf(
        FtueScreenName.WELCOME_SCREEN,

        /*Sign up and verify email*/
        FtueScreenName.EMAIL_VERIFICATION,

        // FTUE
        FtueScreenName.FTUE_SKILLS_QUESTIONS,

        /*Assessment*/
        FtueScreenName.FTUE_BRAINTEASER_ASSESSMENT_INTRO,
        FtueScreenName.FTUE_BRAINTEASER_ASSESSMENT_CONTAINER,
        FtueScreenName.REPORT_CONGRATULATIONS_SCREEN,
        FtueScreenName.REPORT_RESULTS_SCREEN,

        /*Profile audience*/
        FtueScreenName.AGE,

        /*Payment*/
        FtueScreenName.UPSELL,

        /* FREE ACCount POPUP */
        FtueScreenName.FREE_ACCOUNT_POPUP,

        /* SET REMINDER */
        FtueScreenName.SET_REMINDER_SCREEN,

        /* HOMESCREEN */
        FtueScreenName.HOMESCREEN,

        /* Welcome to pro */
        FtueScreenName.WELCOME_TO_PRO,
    )

    @JvmStatic
    fun orderedScreens(): List<FtueScreenName> {
        return orderedScreensNew
    }
}
