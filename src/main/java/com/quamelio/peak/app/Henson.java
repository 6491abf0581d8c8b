/*
 * Gives one entry point for building launch intents for the app's screens: Henson.with(context)
 * returns a Navigator holding that Context, and each Navigator method constructs a new builder for
 * one activity or launcher, passing it that Context. Navigator keeps no other state and caches
 * nothing, so every call yields a fresh builder. Method names come from the target class name with
 * its SHR prefix dropped and the leading capitals lowercased, which matters when searching for the
 * accessor of a given screen. Supporting a new screen means importing its builder and adding one
 * more method of the same two-line shape.
 */
package com.quamelio.peak.app;

import android.content.Context;

import com.quamelio.peak.app.ui.AndroidAdvGameLauncher$$IntentBuilder;
import com.quamelio.peak.app.ui.AndroidGameLauncher$$IntentBuilder;
import com.quamelio.peak.app.ui.b2b.competition.leaderboard.SHRCompetitionLeaderBoardActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.billing.SHRPaymentPolicyActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.billing.SHRProPlansActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.billing.advtraining.SHRAdvTrainingScreenshotsActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.billing.advtraining.SHRAdvTrainingUpsellActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.billing.upsell.SHRMergedUpsellBillingActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.billing.upsell.SHRMultiplePaymentTypesBillingActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.billing.upsell.SHRUpgradeToYearlyUpsellActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.DevABTestingActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.DevABTestingVariantActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.DevAnalyticsDebuggerActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.DevDifficultyActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.DevGameRewardsActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.DevGameSummaryActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.DevGamesListActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.DevInputScoreActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.DevPostGameActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.DevShowPregameActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.billing.DevBillingUIConfigActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.billing.DevProPlansListActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.devconsole.billing.SHRDevMultiplePaymentTypesBillingActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.family.FamilyManagementActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.ftue.SHRFTUEIntroActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.ftue.workoutselection.SHRFTUEWorkoutSelectionActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.gameloop.advtraining.SHRBaseDashboardActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.gameloop.advtraining.SHRBasePopupActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.gameloop.advtraining.SHRBaseTutorialActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.gameloop.pregame.SHRPreGameActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.gameloop.pregame.competition.SHRB2BCompetitionPregameActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.gameloop.pregame.rank.SHRRanksDescriptionActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.gamerewards.SHRGameRewardsActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.games.GamesListActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.gamesummary.GameSummaryActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.gamesummary.insight.wordslist.WordsListActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.help.HelpActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.help.HelpDetailActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.help.SHRContactZendeskActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.help.SHRViewArticleActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.insights.SHRInsightsActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.insights.SHRPerformanceActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.insights.advancedinsights.SHRAdvancedInsightsActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.insights.brainmap.BrainmapCompareSelectionActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.insights.percentile.PercentileCompareSelectionActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.login.RegistrationActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.referral.ReferralActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.referral.offer.SHRProOfferActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.science.ScienceActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.settings.NotificationActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.settings.language.SHRLanguageSwitchActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.settings.profile.SHRProfileActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.settings.profile.SHRProfileEditActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.tutorial.SHRHtmlTutorialActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.tutorial.SHRVideoTutorialActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.workout.SHRWorkoutOverviewActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.workout.competition.SHRCompetitionOverviewActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.workout.error.SHRWorkoutErrorDialogActivity$$IntentBuilder;
import com.quamelio.peak.app.ui.workoutselection.SHRHomeWorkoutSelectionActivity$$IntentBuilder;

import app.generated.navigation.marker.NavigatorConstructorMarker;

/**
 * Holds no state of its own; the static with method is its only member, and callers chain from it
 * straight into a Navigator method.
 */
public class Henson {

    /**
     * Passes null as the marker, which the two-argument constructor never reads, so with(ctx)
     * yields the same Navigator as new Navigator(ctx). A null Context is not checked here and
     * flows on to every builder.
     */
    public static Navigator with(Context context) {
        return new Navigator(context, null);
    }

    /**
     * Static nested class, so it can be created without a Henson instance; one Navigator may be
     * reused for any number of builders.
     */
    public static class Navigator {
        /**
         * Public and not final: each builder method reads it at call time, so reassigning it
         * changes the Context given to later builders, while builders already made were handed the
         * earlier reference.
         */
        public Context context;

        /**
         * Stores the Context as given, with no copy and no null check.
         */
        public Navigator(Context context2) {
            this.context = context2;
        }

        /**
         * The marker only selects this overload; it is ignored and may be null, as with passes it.
         */
        public Navigator(Context context2, NavigatorConstructorMarker marker) {
            this(context2);
        }

        /**
         * Name mapping in its simplest form: AndroidGameLauncher becomes androidGameLauncher by
         * lowercasing the first letter.
         */
        public AndroidGameLauncher$$IntentBuilder androidGameLauncher() {
            return new AndroidGameLauncher$$IntentBuilder(this.context);
        }

        /**
         * Distinct from androidGameLauncher above: the Adv variant has its own builder type, so
         * the two are not interchangeable.
         */
        public AndroidAdvGameLauncher$$IntentBuilder androidAdvGameLauncher() {
            return new AndroidAdvGameLauncher$$IntentBuilder(this.context);
        }

        public GamesListActivity$$IntentBuilder gamesListActivity() {
            return new GamesListActivity$$IntentBuilder(this.context);
        }

        public ReferralActivity$$IntentBuilder referralActivity() {
            return new ReferralActivity$$IntentBuilder(this.context);
        }

        public ScienceActivity$$IntentBuilder scienceActivity() {
            return new ScienceActivity$$IntentBuilder(this.context);
        }

        /**
         * percentileCompareSelectionActivity and brainmapCompareSelectionActivity are separate
         * compare selectors, from insights.percentile and insights.brainmap.
         */
        public PercentileCompareSelectionActivity$$IntentBuilder percentileCompareSelectionActivity() {
            return new PercentileCompareSelectionActivity$$IntentBuilder(this.context);
        }

        public HelpActivity$$IntentBuilder helpActivity() {
            return new HelpActivity$$IntentBuilder(this.context);
        }

        public HelpDetailActivity$$IntentBuilder helpDetailActivity() {
            return new HelpDetailActivity$$IntentBuilder(this.context);
        }

        /**
         * First accessor that drops the prefix: SHRViewArticleActivity is reached as
         * viewArticleActivity, so a search for the full class name finds only the import.
         */
        public SHRViewArticleActivity$$IntentBuilder viewArticleActivity() {
            return new SHRViewArticleActivity$$IntentBuilder(this.context);
        }

        /**
         * Same prefix rule: SHRContactZendeskActivity is reached as contactZendeskActivity.
         */
        public SHRContactZendeskActivity$$IntentBuilder contactZendeskActivity() {
            return new SHRContactZendeskActivity$$IntentBuilder(this.context);
        }

        public BrainmapCompareSelectionActivity$$IntentBuilder brainmapCompareSelectionActivity() {
            return new BrainmapCompareSelectionActivity$$IntentBuilder(this.context);
        }

        public GameSummaryActivity$$IntentBuilder gameSummaryActivity() {
            return new GameSummaryActivity$$IntentBuilder(this.context);
        }

        public NotificationActivity$$IntentBuilder notificationActivity() {
            return new NotificationActivity$$IntentBuilder(this.context);
        }

        /**
         * profileEditActivity and profileActivity below target separate screens in the same
         * settings.profile package; the similar names return different builder types.
         */
        public SHRProfileEditActivity$$IntentBuilder profileEditActivity() {
            return new SHRProfileEditActivity$$IntentBuilder(this.context);
        }

        public SHRProfileActivity$$IntentBuilder profileActivity() {
            return new SHRProfileActivity$$IntentBuilder(this.context);
        }

        public RegistrationActivity$$IntentBuilder registrationActivity() {
            return new RegistrationActivity$$IntentBuilder(this.context);
        }

        public SHRVideoTutorialActivity$$IntentBuilder videoTutorialActivity() {
            return new SHRVideoTutorialActivity$$IntentBuilder(this.context);
        }

        public SHRHtmlTutorialActivity$$IntentBuilder htmlTutorialActivity() {
            return new SHRHtmlTutorialActivity$$IntentBuilder(this.context);
        }

        public SHRPerformanceActivity$$IntentBuilder performanceActivity() {
            return new SHRPerformanceActivity$$IntentBuilder(this.context);
        }

        public SHRInsightsActivity$$IntentBuilder insightsActivity() {
            return new SHRInsightsActivity$$IntentBuilder(this.context);
        }

        /**
         * Error screen builder from workout.error, reached without the SHR prefix.
         */
        public SHRWorkoutErrorDialogActivity$$IntentBuilder workoutErrorDialogActivity() {
            return new SHRWorkoutErrorDialogActivity$$IntentBuilder(this.context);
        }

        public SHRLanguageSwitchActivity$$IntentBuilder languageSwitchActivity() {
            return new SHRLanguageSwitchActivity$$IntentBuilder(this.context);
        }

        public FamilyManagementActivity$$IntentBuilder familyManagementActivity() {
            return new FamilyManagementActivity$$IntentBuilder(this.context);
        }

        /**
         * The only builder here from gamesummary.insight.wordslist, separate from
         * gameSummaryActivity above.
         */
        public WordsListActivity$$IntentBuilder wordsListActivity() {
            return new WordsListActivity$$IntentBuilder(this.context);
        }

        public SHRWorkoutOverviewActivity$$IntentBuilder workoutOverviewActivity() {
            return new SHRWorkoutOverviewActivity$$IntentBuilder(this.context);
        }

        public SHRCompetitionOverviewActivity$$IntentBuilder competitionOverviewActivity() {
            return new SHRCompetitionOverviewActivity$$IntentBuilder(this.context);
        }

        public SHRHomeWorkoutSelectionActivity$$IntentBuilder homeWorkoutSelectionActivity() {
            return new SHRHomeWorkoutSelectionActivity$$IntentBuilder(this.context);
        }

        /**
         * advTrainingUpsellActivity and advTrainingScreenshotsActivity both come from
         * billing.advtraining but return different builder types.
         */
        public SHRAdvTrainingUpsellActivity$$IntentBuilder advTrainingUpsellActivity() {
            return new SHRAdvTrainingUpsellActivity$$IntentBuilder(this.context);
        }

        public SHRGameRewardsActivity$$IntentBuilder gameRewardsActivity() {
            return new SHRGameRewardsActivity$$IntentBuilder(this.context);
        }

        /**
         * preGameActivity targets the general pregame screen; competition pregame uses
         * b2bCompetitionPregameActivity and the dev console uses devShowPregameActivity.
         */
        public SHRPreGameActivity$$IntentBuilder preGameActivity() {
            return new SHRPreGameActivity$$IntentBuilder(this.context);
        }

        public SHRProOfferActivity$$IntentBuilder proOfferActivity() {
            return new SHRProOfferActivity$$IntentBuilder(this.context);
        }

        /**
         * This and the next two return builders for the base tutorial, popup and dashboard
         * activities of gameloop.advtraining.
         */
        public SHRBaseTutorialActivity$$IntentBuilder baseTutorialActivity() {
            return new SHRBaseTutorialActivity$$IntentBuilder(this.context);
        }

        public SHRBasePopupActivity$$IntentBuilder basePopupActivity() {
            return new SHRBasePopupActivity$$IntentBuilder(this.context);
        }

        public SHRBaseDashboardActivity$$IntentBuilder baseDashboardActivity() {
            return new SHRBaseDashboardActivity$$IntentBuilder(this.context);
        }

        /**
         * Leading acronym handling: SHRFTUEIntroActivity loses SHR and the whole run FTUE is
         * lowercased, giving ftueIntroActivity.
         */
        public SHRFTUEIntroActivity$$IntentBuilder ftueIntroActivity() {
            return new SHRFTUEIntroActivity$$IntentBuilder(this.context);
        }

        public SHRUpgradeToYearlyUpsellActivity$$IntentBuilder upgradeToYearlyUpsellActivity() {
            return new SHRUpgradeToYearlyUpsellActivity$$IntentBuilder(this.context);
        }

        public SHRPaymentPolicyActivity$$IntentBuilder paymentPolicyActivity() {
            return new SHRPaymentPolicyActivity$$IntentBuilder(this.context);
        }

        public SHRFTUEWorkoutSelectionActivity$$IntentBuilder ftueWorkoutSelectionActivity() {
            return new SHRFTUEWorkoutSelectionActivity$$IntentBuilder(this.context);
        }

        /**
         * Dev console accessors keep Dev because it is part of the class name:
         * devGameSummaryActivity and gameSummaryActivity reach different screens.
         */
        public DevGameSummaryActivity$$IntentBuilder devGameSummaryActivity() {
            return new DevGameSummaryActivity$$IntentBuilder(this.context);
        }

        /**
         * Paired with devMultiplePaymentTypesBillingActivity below; the names differ only by the
         * dev prefix.
         */
        public SHRMultiplePaymentTypesBillingActivity$$IntentBuilder multiplePaymentTypesBillingActivity() {
            return new SHRMultiplePaymentTypesBillingActivity$$IntentBuilder(this.context);
        }

        public DevInputScoreActivity$$IntentBuilder devInputScoreActivity() {
            return new DevInputScoreActivity$$IntentBuilder(this.context);
        }

        public DevGamesListActivity$$IntentBuilder devGamesListActivity() {
            return new DevGamesListActivity$$IntentBuilder(this.context);
        }

        /**
         * SHRDevMultiplePaymentTypesBillingActivity drops only SHR, leaving
         * devMultiplePaymentTypesBillingActivity; its builder lives in devconsole.billing, unlike
         * multiplePaymentTypesBillingActivity, whose builder is in billing.upsell.
         */
        public SHRDevMultiplePaymentTypesBillingActivity$$IntentBuilder devMultiplePaymentTypesBillingActivity() {
            return new SHRDevMultiplePaymentTypesBillingActivity$$IntentBuilder(this.context);
        }

        public DevProPlansListActivity$$IntentBuilder devProPlansListActivity() {
            return new DevProPlansListActivity$$IntentBuilder(this.context);
        }

        public DevAnalyticsDebuggerActivity$$IntentBuilder devAnalyticsDebuggerActivity() {
            return new DevAnalyticsDebuggerActivity$$IntentBuilder(this.context);
        }

        public DevShowPregameActivity$$IntentBuilder devShowPregameActivity() {
            return new DevShowPregameActivity$$IntentBuilder(this.context);
        }

        public DevPostGameActivity$$IntentBuilder devPostGameActivity() {
            return new DevPostGameActivity$$IntentBuilder(this.context);
        }

        public DevDifficultyActivity$$IntentBuilder devDifficultyActivity() {
            return new DevDifficultyActivity$$IntentBuilder(this.context);
        }

        public DevGameRewardsActivity$$IntentBuilder devGameRewardsActivity() {
            return new DevGameRewardsActivity$$IntentBuilder(this.context);
        }

        /**
         * Contrast with ftue: DevABTestingActivity becomes devABTestingActivity, lowercasing only
         * the first letter because the name after the prefix does not start with an acronym.
         */
        public DevABTestingActivity$$IntentBuilder devABTestingActivity() {
            return new DevABTestingActivity$$IntentBuilder(this.context);
        }

        /**
         * Variant screen builder, separate from devABTestingActivity; both come from the
         * devconsole package.
         */
        public DevABTestingVariantActivity$$IntentBuilder devABTestingVariantActivity() {
            return new DevABTestingVariantActivity$$IntentBuilder(this.context);
        }

        public DevBillingUIConfigActivity$$IntentBuilder devBillingUIConfigActivity() {
            return new DevBillingUIConfigActivity$$IntentBuilder(this.context);
        }

        /**
         * proPlansActivity reaches the billing screen; devProPlansListActivity above reaches a dev
         * console list with its own builder.
         */
        public SHRProPlansActivity$$IntentBuilder proPlansActivity() {
            return new SHRProPlansActivity$$IntentBuilder(this.context);
        }

        public SHRAdvancedInsightsActivity$$IntentBuilder advancedInsightsActivity() {
            return new SHRAdvancedInsightsActivity$$IntentBuilder(this.context);
        }

        public SHRMergedUpsellBillingActivity$$IntentBuilder mergedUpsellBillingActivity() {
            return new SHRMergedUpsellBillingActivity$$IntentBuilder(this.context);
        }

        public SHRRanksDescriptionActivity$$IntentBuilder ranksDescriptionActivity() {
            return new SHRRanksDescriptionActivity$$IntentBuilder(this.context);
        }

        /**
         * SHRB2BCompetitionPregameActivity becomes b2bCompetitionPregameActivity: after dropping
         * SHR, the B2B run is lowercased as a unit, digit included.
         */
        public SHRB2BCompetitionPregameActivity$$IntentBuilder b2bCompetitionPregameActivity() {
            return new SHRB2BCompetitionPregameActivity$$IntentBuilder(this.context);
        }

        /**
         * Builder for the competition leaderboard from b2b.competition.leaderboard, separate from
         * the competitionOverviewActivity builder.
         */
        public SHRCompetitionLeaderBoardActivity$$IntentBuilder competitionLeaderBoardActivity() {
            return new SHRCompetitionLeaderBoardActivity$$IntentBuilder(this.context);
        }

        /**
         * Last of the builder accessors; methods follow no alphabetical or package order, so a new
         * one can go anywhere in Navigator.
         */
        public SHRAdvTrainingScreenshotsActivity$$IntentBuilder advTrainingScreenshotsActivity() {
            return new SHRAdvTrainingScreenshotsActivity$$IntentBuilder(this.context);
        }
    }

}
