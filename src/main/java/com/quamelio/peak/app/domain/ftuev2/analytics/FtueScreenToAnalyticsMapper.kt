/*
 * Turns an FTUE screen plus a sub-step index into an analytics event name and a step number. A
 * private map from FtueScreenName to arrays of (step, event) pairs is the only lookup table.
 * mapToAnalyticsEvent reads the second element of a pair and getStepNumber reads the first.
 * Callers pass the same screen and index to both methods to get a matching event and step. A
 * screen without an entry, or an index outside that screen's array, throws instead of returning a
 * default.
 */
package com.quamelio.peak.app.domain.ftuev2.analytics

import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import javax.inject.Inject

/**
 * Holds no mutable state; the table is built once for each instance, at construction.
 */
class FtueScreenToAnalyticsMapper @Inject constructor() {

    // Each screen maps to (step number, analytics event) pairs, indexed by sub-step
    private val values = mapOf(
        FtueScreenName.WELCOME_SCREEN to arrayOf(
            0 to IntroPeakBenefits,
            0 to IntroPeakMemory,
            0 to IntroPeakFocus,
            0 to IntroPeakProblemSolver
        ),

        FtueScreenName.FTUE_SKILLS_QUESTIONS to arrayOf(
            1 to Skills1MentalAgility,
            2 to Skills2Memory,
            3 to Skills3Language,
            4 to Skills4ProblemSolving,
            5 to Skills5Focus,
            6 to Skills6Emotional
        ),

        FtueScreenName.FTUE_BRAINTEASER_ASSESSMENT_INTRO to arrayOf(
            7 to AssessmentIntro
        ),

        FtueScreenName.FTUE_BRAINTEASER_ASSESSMENT_CONTAINER to arrayOf(
            8 to Assessment1,
            9 to Assessment2,
            10 to Assessment3,
            11 to Assessment4,
            12 to Assessment5,
            13 to AssessmentComplete
        ),

        FtueScreenName.REPORT_CONGRATULATIONS_SCREEN to arrayOf(
            14 to ReportScores
        ),
        FtueScreenName.REPORT_RESULTS_SCREEN to arrayOf(
            14 to ReportStartingPBS
        ),

        FtueScreenName.AGE to arrayOf(
            15 to Age
        ),

        FtueScreenName.UPSELL to arrayOf(
            16 to Upsell
        ),
        FtueScreenName.SEE_OTHER_PLANS to arrayOf(
            16 to SeeOtherPlans
        ),
        FtueScreenName.WELCOME_TO_PRO to arrayOf(
            17 to WelcomeToPro
        ),
        FtueScreenName.FREE_ACCOUNT_POPUP to arrayOf(
            17 to FreeAccountPopup
        ),

        FtueScreenName.SET_REMINDER_SCREEN to arrayOf(
            18 to SetReminder
        ),

        FtueScreenName.HOMESCREEN to arrayOf(
            19 to Homescreen
        ),

        /* V&V */
        FtueScreenName.SIGNUP_CREATE to arrayOf(
            0 to SignUpAccountCreate
        ),
        FtueScreenName.SIGNUP_SELECT to arrayOf(
            0 to SignUpAccountSelect
        ),
        FtueScreenName.SIGNUP_PERSONAL_DETAILS to arrayOf(
            0 to SignUpPersonalDetails
        ),
        FtueScreenName.SIGNIN to arrayOf(
            1 to SignInScreen
        ),
        FtueScreenName.EMAIL_VERIFICATION to arrayOf(
            1 to EmailVerificationSpinner,
            2 to EmailVerificationPassed
        )

    )


    /**
     * getValue throws NoSuchElementException for a screen with no entry, such as EXAMPLE1, and an
     * index past the array end throws ArrayIndexOutOfBoundsException; for example,
     * FTUE_SKILLS_QUESTIONS with index 2 returns Skills3Language.
     */
    fun mapToAnalyticsEvent(screenName: FtueScreenName, index: Int): String {
        return values.getValue(screenName)[index].second
    }

    /**
     * Does the same lookup but returns the pair's step, e.g. FTUE_BRAINTEASER_ASSESSMENT_CONTAINER
     * with index 5 gives 13. Steps are not unique: every WELCOME_SCREEN sub-step gives 0, both
     * report screens give 14, UPSELL and SEE_OTHER_PLANS give 16, and the sign-up screens reuse 0
     * to 2. A step number therefore cannot be mapped back to a screen.
     */
    fun getStepNumber(screenName: FtueScreenName, index: Int): Int {
        return values.getValue(screenName)[index].first
    }


    /**
     * Each constant's value equals its own identifier, so the string that mapToAnalyticsEvent
     * returns reads the same as the constant name.
     */
    companion object {
        /** Intro peak*/
        const val IntroSplashScreen =
            "IntroSplashScreen"
        /**
         * Index 0 of WELCOME_SCREEN; all four welcome sub-steps report step 0 but each has its own
         * event.
         */
        const val IntroPeakBenefits = "IntroPeakBenefits"
        const val IntroPeakScience = "IntroPeakScience"
        const val IntroPeakFriends = "IntroPeakFriends"
        const val IntroPeakCoach = "IntroPeakCoach"
        const val IntroPeakPotential = "IntroPeakPotential"
        const val IntroPeakMemory = "IntroPeakMemory"
        const val IntroPeakFocus = "IntroPeakFocus"
        const val IntroPeakProblemSolver = "IntroPeakProblemSolver"

        /** FTUE*/
        const val Skills1MentalAgility = "Skills1MentalAgility"
        const val Skills2Memory = "Skills2Memory"
        const val Skills3Language = "Skills3Language"
        const val Skills4ProblemSolving = "Skills4ProblemSolving"
        const val Skills5Focus = "Skills5Focus"
        const val Skills6Emotional = "Skills6Emotional"
        const val Skills1Memory = "Skills1Memory"
        const val Skills2Words = "Skills2Words"
        const val Skills3ProblemSolving = "Skills3ProblemSolving"
        const val Skills5MentalAgility = "Skills5MentalAgility"
        const val UserPersona = "UserPersona"

        const val AssessmentOverview = "AssessmentOverview"
        const val AssessmentIntro = "AssessmentIntro"
        const val Assessment1 = "Assessment1"
        const val Assessment2 = "Assessment2"
        const val Assessment3 = "Assessment3"
        const val Assessment4 = "Assessment4"
        const val Assessment5 = "Assessment5"
        const val AssessmentComplete = "AssessmentComplete"
        const val AssessmentCompleteOverview = "AssessmentCompleteOverview"
        const val ReportGeneratingWorkout = "ReportGeneratingWorkout"
        /**
         * ReportScores and ReportStartingPBS share step 14, but they come from two different
         * report screens.
         */
        const val ReportScores = "ReportScores"
        const val ReportStartingPBS = "ReportStartingPBS"
        const val CompareBrainmap = "CompareBrainmap"
        const val Age = "Age"
        const val Upsell = "Upsell"
        const val SeeOtherPlans = "SeeOtherPlans"
        const val WelcomeToPro = "WelcomeToPro"
        const val SignUpEmail = "SignUpEmail"
        const val SignUpDetails = "SignUpDetails"
        const val SignUpOptions = "SignUpOptions"
        const val SignUpPersonalDetails = "SignUpPersonalDetails"
        const val SignUpAccountCreate = "SignUpAccountCreate"
        const val SignUpAccountSelect = "SignUpAccountSelect"

        const val Game1Start = "Game1Start"
        const val Game2Start = "Game2Start"
        const val Game3Start = "Game3Start"
        const val Game4Start = "Game4Start"
        const val EmailAndPassword = "EmailAndPassword"
        const val SetReminder = "SetReminder"
        const val NextDayWorkout = "NextDayWorkout"
        const val FreeAccountPopup = "FreeAccountPopup"
        const val SignInScreen = "SignInScreen"
        /**
         * EMAIL_VERIFICATION index 0 maps here with step 1, and index 1 maps to
         * EmailVerificationPassed with step 2.
         */
        const val EmailVerificationSpinner = "EmailVerificationSpinner"
        const val EmailVerificationPassed = "EmailVerificationPassed"
        /**
         * Homescreen has step 19, the highest step in the table.
         */
        const val Homescreen = "Homescreen"
        const val SSOlogin = "SSOlogin"
    }
}
