/*
 * Holds the source names that record where a billing flow was entered from. Each name follows an
 * area_kind_detail pattern, such as todayTab_contentCard_sale. The object also maps each
 * assessment type to its own tests-tab report upsell name. Those assessment names are private, so
 * callers reach them only through assessmentReportUpsellSource.
 */
package com.quamelio.peak.app.flowcontroller.billing

import com.quamelio.peak.domain.assessments.model.AssessmentType

/**
 * Suppresses static-analysis rules that would otherwise flag this object's size and the repeated
 * text within its string literals.
 */
@Suppress("TooManyFunctions", "StringLiteralDuplication")
object BillingSourceName {

    /**
     * The when has no else branch and covers every listed type, so adding a new AssessmentType
     * breaks compilation until a name is mapped here. For example, DEMENTIA returns
     * testsTab_screen_assessmentReportUpsellDementia.
     */
    fun assessmentReportUpsellSource(type: AssessmentType) =
        when (type) {
            AssessmentType.BURNOUT -> ASSESSMENT_REPORT_UPSELL_BURNOUT
            AssessmentType.GENERALIQTEST -> ASSESSMENT_REPORT_UPSELL_GENERALIQ
            AssessmentType.IQTEST -> ASSESSMENT_REPORT_UPSELL_IQTEST
            AssessmentType.ATTENTIONCONTROL -> ASSESSMENT_REPORT_UPSELL_ATTENTIONCONTROL
            AssessmentType.DEMENTIA -> ASSESSMENT_REPORT_UPSELL_DEMENTIA
            AssessmentType.COGNITIVETEST -> ASSESSMENT_REPORT_UPSELL_COGNITIVETEST
        }

    /**
     * These are the FTUE entry points. The middle segment names the UI kind (popUp or screen), and
     * the last names the element.
     */
    const val FTUE_POPUP_IN_SITU_OFFER = "ftue_popUp_inSituOffer"
    const val FTUE_SCREEN_SEE_OTHER_PLANS = "ftue_screen_seeOtherPlans"
    const val FTUE_SCREEN_GET_FULL_PRO_EXPERIENCE = "ftue_screen_getFullProExperience"

    const val HOMESCREEN_SCREEN_LOCKED_GAME = "homescreen_screen_lockedGame"
    const val HOMESCREEN_SCREEN_REPLAY_LOCKED_GAME = "homescreen_screen_replayLockedGame"

    /**
     * These two start-workout sources differ only in their area prefix.
     */
    const val PRO_WORKOUTS_SCREEN_START_WORKOUT = "proWorkouts_screen_startWorkout"
    const val WORKOUT_OVERVIEW_SCREEN_START_WORKOUT = "workoutOverview_screen_startWorkout"

    const val STATS_TAB_SCREEN_YOU_VS_YOUR_AGE_GROUP = "statsTab_screen_youVsYourAgeGroup"
    const val STATS_TAB_SCREEN_PBS_HISTORY_GRAPH = "statsTab_screen_pbsHistoryGraph"
    const val STATS_TAB_SCREEN_30_DAYS_OF_PROGRESS = "statsTab_screen_30daysOfProgress"
    const val STATS_TAB_SCREEN_VIEW_YOUR_BRAIN_IN_A_NUTSHELL = "statsTab_screen_viewYourBrainInAnutshell"
    const val STATS_TAB_SCREEN_YOUR_PLAY_BY_PLAY = "statsTab_screen_yourPlayByPlay"

    const val WORKOUT_END_POPUP_GET_MORE_FROM_PEAK =
        "workoutEnd_popUp_getMoreFromPeakWithPro"
    const val WORKOUT_END_POPUP_CONTINUE_YOUR_WORKOUT =
        "workoutEnd_popUp_continueYourWorkout"
    const val WORKOUT_END_POPUP_CHECK_YOUR_INSIGHTS = "workoutEnd_popUp_checkYourInsights"

    const val ALL_GAMES_TAB_SCREEN_UNLOCK_ALL_GAMES = "allGamesTab_screen_unlockAllGames"

    const val LEVEL_END_SCREEN_REPLAY_GAME = "levelEnd_screen_replayGame"
    const val LEVEL_END_SCREEN_LOCKED_INSIGHT = "levelEnd_screen_lockedInsight"

    const val LEVEL_START_SCREEN_SWITCH_GAME = "levelStart_screen_switchGame"
    const val LEVEL_START_SCREEN_REPLAY_GAME = "levelStart_screen_replayGame"
    const val LEVEL_START_SCREEN_UPGRADE_TO_PRO = "levelStart_screen_upgradeToPro"

    const val LEVEL_PLAY_SCREEN_RESTART_GAME = "levelPlay_screen_restartGame"

    const val AD_CONSENT_SCREEN_UPGRADE_TO_PRO = "adConsent_screen_upgradeToPro"

    const val TODAY_TAB_POPUP_INSITU_OFFER = "todayTab_popUp_insituOffer"

    /**
     * This in-app message name is public, while the per-assessment report names below are private
     * and reached only via assessmentReportUpsellSource.
     */
    const val TESTS_TAB_IN_APP_MESSAGE_UNLOCK_REPORT = "testsTab_inAppMessage_unlockReport"
    private const val ASSESSMENT_REPORT_UPSELL_BURNOUT = "testsTab_screen_assessmentReportUpsellBurnout"
    private const val ASSESSMENT_REPORT_UPSELL_GENERALIQ = "testsTab_screen_assessmentReportUpsellGeneralIq"
    private const val ASSESSMENT_REPORT_UPSELL_IQTEST = "testsTab_screen_assessmentReportUpsellIqtest"
    private const val ASSESSMENT_REPORT_UPSELL_ATTENTIONCONTROL = "testsTab_screen_assessmentReportUpsellAttentionControl"
    private const val ASSESSMENT_REPORT_UPSELL_DEMENTIA = "testsTab_screen_assessmentReportUpsellDementia"
    private const val ASSESSMENT_REPORT_UPSELL_COGNITIVETEST = "testsTab_screen_assessmentReportUpsellCognitiveTest"

    /**
     * The Today tab has several content-card sources, and each card keeps its own name. This sale
     * name differs from the content-card sale only in the middle segment.
     */
    const val TODAY_TAB_IN_APP_MESSAGE_SALE = "todayTab_inAppMessage_sale"
    const val TODAY_TAB_CONTENT_CARD_UPGRADE_TO_PRO = "todayTab_contentCard_upgradeToPro"
    const val TODAY_TAB_CONTENT_CARD_SALE = "todayTab_contentCard_sale"
    const val TODAY_TAB_CONTENT_CARD_DAILY_WORKOUT_COMPLETED = "todayTab_contentCard_dailyWorkoutCompleted"
    const val TODAY_TAB_CONTENT_CARD_YOU_HAVE_BEEN_TRAINING =
        "todayTab_contentCard_youHaveBeenTraining"
    const val TODAY_TAB_CONTENT_CARD_AD_FREE_EXPERIENCE = "todayTab_contentCard_adFreeExperience"

    const val ME_TAB_CONTENT_CARD_UPGRADE_TO_PRO = "meTab_contentCard_upgradeToPro"

    const val ACTIVITIES_SCREEN_LOCKED_ACTIVITY = "activities_screen_lockedActivity"

    const val GAME_OF_THE_DAY_SCREEN_PLAY = "gameOfTheDay_screen_play"

    const val CHURN_SCREEN_RESUBSCRIBE = "churn_screen_resubscribe"

    const val ADVANCED_TRAINING_SCREEN_MEMORY_TRAINING_WIZARD = "advancedTraining_screen_memoryTrainingWizard"

    /**
     * Shares its detail segment with TODAY_TAB_CONTENT_CARD_DAILY_WORKOUT_COMPLETED but has a
     * different area prefix, so the two sources stay distinct strings.
     */
    const val WORKOUT_END_CONTENT_CARD_DAILY_WORKOUT_COMPLETED =
        "workoutEnd_contentCard_dailyWorkoutCompleted"
}
