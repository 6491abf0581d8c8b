/*
 * Lists the screens of the first-time user flow; FtueRevampFlowConfig orders a subset of them, and
 * FtueScreenToAnalyticsMapper uses them as the keys of its table.
 */
package com.quamelio.peak.app.domain.ftuev2.model

enum class FtueScreenName {

    /*
        Main screens
     */
    WELCOME_SCREEN,

    SIGNUP_CREATE,
    SIGNUP_SELECT,
    SIGNUP_PERSONAL_DETAILS,
    EMAIL_VERIFICATION,

    FTUE_SKILLS_QUESTIONS,

    FTUE_BRAINTEASER_ASSESSMENT_INTRO,
    FTUE_BRAINTEASER_ASSESSMENT_CONTAINER,


    REPORT_CONGRATULATIONS_SCREEN,
    REPORT_RESULTS_SCREEN,

    SET_REMINDER_SCREEN,

    UPSELL,
    SEE_OTHER_PLANS,
    HOMESCREEN,
    WELCOME_TO_PRO,


    /*
        Profile audience
     */
    AGE,

    FREE_ACCOUNT_POPUP,

    /* Flux */
    SIGNIN,
    EXAMPLE1,
    EXAMPLE2,
    EXAMPLE3;

    companion object {
        /**
         * Delegates to valueOf, so the name must match a constant exactly, case included, or
         * IllegalArgumentException is thrown.
         */
        fun byName(name: String) = valueOf(name)
    }
}
