/*
 * Wipes local app state by calling the cleanup method of many injected services and use cases at
 * the same time. handleLogout runs the full set for a logout, and handleReset runs a smaller set
 * plus the dev console cleanup. Both move onto the IO dispatcher, start every task at once, and
 * suspend until all of them finish. Tasks have no order between them, except the manifest task,
 * which clears and then loads the default manifest in sequence. If one task throws, the rest are
 * cancelled and the exception reaches the caller.
 */
package com.quamelio.peak.app.flowcontroller.logout

import com.quamelio.peak.app.domain.ftuev2.usecase.ClearFtueNavigationDataUseCase
import com.quamelio.peak.app.flowcontroller.SHRGameController
import com.quamelio.peak.app.flowcontroller.advertising.interstitial.controller.SHRInterstitialAdController
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.flowcontroller.devconsole.SHRDevConsoleController
import com.quamelio.peak.app.flowcontroller.rateus.RateUsController
import com.quamelio.peak.app.ftuegrouping.flow.ScreenGroupSessionCleaner
import com.quamelio.peak.app.model.activity.service.SHRActivityService
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.service.SHRAdService
import com.quamelio.peak.app.model.advgame.AdvGameService
import com.quamelio.peak.app.model.billing.service.BillingStatusService
import com.quamelio.peak.app.model.billing.service.SHRBillingService
import com.quamelio.peak.app.model.dailydata.points.SHRPointsService
import com.quamelio.peak.app.model.dailydata.ppi.SHRPPIService
import com.quamelio.peak.app.model.family.service.SHRFamilyService
import com.quamelio.peak.app.model.featured.SHRGameOfTheDayService
import com.quamelio.peak.app.model.gamescorecard.service.SHRGameScoreCardService
import com.quamelio.peak.app.model.goal.service.GoalService
import com.quamelio.peak.app.model.language.SHRLocaleService
import com.quamelio.peak.app.model.manifest.service.lowerlayer.SHRManifestService
import com.quamelio.peak.app.model.notification.reminder.DailyReminderDAO
import com.quamelio.peak.app.model.notification.service.SHRNotificationService
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.model.referral.SHRReferralService
import com.quamelio.peak.app.model.shortcuts.SHRShortcutsController
import com.quamelio.peak.app.model.startup.SHRSystemLoader
import com.quamelio.peak.app.model.statistic.StatisticsService
import com.quamelio.peak.app.model.user.service.SHRUserService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionService
import com.quamelio.peak.app.ui.ftue.actions.subscribe.MarketingEmailsSubscriptionService
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController
import com.quamelio.peak.app.ui.login.manager.SHRSmartLockManager
import com.quamelio.peak.app.ui.tooltip.SHRTooltipController
import com.quamelio.peak.app.util.version.AppVersionHelper
import com.quamelio.peak.brainteasers.domain.usecases.ClearAllBrainteaserResultsUseCase
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import com.quamelio.peak.domain.billing.purchase.usecase.DeleteAllPurchasesUseCase
import com.quamelio.peak.domain.favorites.usecase.ClearFavoritesUseCase
import com.quamelio.peak.domain.games.usecase.ClearGameRatingsUseCase
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

/**
 * handles Logout and app state reset
 */
class LogoutHandler @Inject constructor(
    private val appPreferences: AppPreferences,
    private val manifestService: SHRManifestService,
    private val workoutSessionService: SHRWorkoutSessionService,
    private val statisticsService: StatisticsService,
    private val userService: SHRUserService,
    private val adService: SHRAdService,
    private val adController: SHRAdController,
    private val appVersionHelper: AppVersionHelper,
    private val advGameService: AdvGameService,
    private val pointsService: SHRPointsService,
    private val shortcutsController: SHRShortcutsController,
    private val billingStatusService: BillingStatusService,
    private val rateUsController: RateUsController,
    private val activityService: SHRActivityService,
    private val gameOfTheDayService: SHRGameOfTheDayService,
    private val notificationService: SHRNotificationService,
    private val localeService: SHRLocaleService,
    private val dailyReminderDAO: DailyReminderDAO,
    private val gameScoreCardService: SHRGameScoreCardService,
    private val referralService: SHRReferralService,
    private val gameController: SHRGameController,
    private val ppiService: SHRPPIService,
    private val billingService: SHRBillingService,
    private val billingController: SHRBillingController,
    private val devConsoleController: SHRDevConsoleController,
    private val analyticsService: IAnalyticsService,
    private val pbsGoalController: PBSGoalController,
    private val marketingEmailsSubscriptionService: MarketingEmailsSubscriptionService,
    private val tooltipController: SHRTooltipController,
    private val goalService: GoalService,
    private val familyService: SHRFamilyService,
    private val interstitialAdController: SHRInterstitialAdController,
    private val clearAllBrainteaserResultsUseCase: ClearAllBrainteaserResultsUseCase,
    private val clearFtueNavigationDataUseCase: ClearFtueNavigationDataUseCase,
    private val clearGameRatingsUseCase: ClearGameRatingsUseCase,
    private val smartLockManager: SHRSmartLockManager,
    private val clearFavorites: ClearFavoritesUseCase,
    private val deleteAllPurchases: DeleteAllPurchasesUseCase,
    private val systemLoader: SHRSystemLoader,
    private val assessmentsRepository: AssessmentsRepository,
    private val screenGroupSessionCleaner: ScreenGroupSessionCleaner
) {

    // every clearing task runs concurrently on the IO dispatcher and is awaited before returning
    suspend fun handleLogout() {
        // The coroutineScope, together with withContext below, makes every async block a child of
        // this call. No cleanup task can outlive handleLogout, and a caller that is cancelled
        // cancels all of them.
        coroutineScope {
            // Cleanup calls may do disk or database work, so they run on the IO pool. The calling
            // coroutine, which may be on the main thread, is only suspended and never blocked.
            withContext(Dispatchers.IO) {
                // Each async starts right away with the default start mode, so all entries run in
                // parallel as soon as they are built. Nothing orders one entry after another, so
                // no entry may rely on another having finished first. The declared element type
                // makes every block a Deferred<Unit>, and Kotlin coerces each lambda's last call
                // to Unit whatever it returns. If, for example, statisticsService.handleLogout
                // throws, its sibling tasks are cancelled through the shared scope. Some stores
                // may then be left half cleared when the exception reaches the caller.
                val deferreds: List<Deferred<Unit>> = listOf(
                    // clear all app preferences
                    async { appPreferences.handleLogout() },
                    // clear deleted game manifest
                    async {
                        // Clearing and reloading share one async block, so the default manifest is
                        // loaded only after handleLogout on the manifest service has returned.
                        // This ordering holds only inside this block. Tasks in other blocks run at
                        // the same time and could touch the manifest in between.
                        manifestService.handleLogout()
                        // This load brings the manifest back to its default contents once the
                        // clearing above has finished. After logout the app therefore still has a
                        // manifest to work from rather than an empty one.
                        manifestService.loadDefaultManifest()
                    },
                    // clear assessment data
                    async { workoutSessionService.handleLogout() },
                    // clear streak data
                    async { statisticsService.handleLogout() },
                    // clear user service
                    async { userService.handleLogout() },
                    // clear ads stuff
                    async { adService.handleLogout() },
                    async { adController.handleLogout() },
                    // load flavor versions for resetting
                    async { appVersionHelper.handleLogout() },
                    async { advGameService.handleLogout() },
                    async { pointsService.handleLogout() },
                    // shortcuts
                    async { shortcutsController.handleLogout() },
                    // billing
                    async { billingStatusService.handleLogout() },
                    async {
                        // remove user saved activities (the local cache is the only store)
                        activityService.handleLogout()
                    },
                    async { gameOfTheDayService.handleLogout() },
                    async { notificationService.handleLogout() },
                    async { localeService.handleLogout() },
                    async { dailyReminderDAO.handleLogout() },
                    async { gameScoreCardService.handleLogout() },
                    async { referralService.handleLogout() },
                    async { gameController.handleLogout() },
                    async { ppiService.handleLogout() },
                    async { billingController.handleLogout() },
                    async { analyticsService.handleLogout() },
                    // onboarding
                    async { pbsGoalController.handleLogout() },
                    async { marketingEmailsSubscriptionService.handleLogout() },
                    async { tooltipController.handleLogout() },
                    async { goalService.handleLogout() },
                    async { familyService.handleLogout() },
                    async { interstitialAdController.handleLogout() },
                    async { clearAllBrainteaserResultsUseCase.execute() },
                    async { clearFtueNavigationDataUseCase.execute() },
                    async { clearGameRatingsUseCase.execute() },
                    async { smartLockManager.handleLogout() },
                    // remove favs
                    async { clearFavorites() },
                    async { deleteAllPurchases() },
                    // this will generate workouts/activity stuff
                    async { systemLoader.handleLogout() },
                    async { assessmentsRepository.handleLogout() },
                    async { screenGroupSessionCleaner.handleLogout() }
                )
                // This suspends until all 38 tasks complete. It fails with the first exception
                // thrown by any of them.
                deferreds.awaitAll()
            }
        }
    }

    // Runs a narrower reset with 20 entries, compared with the 38 in handleLogout. Only this path
    // clears the dev console. It leaves out the user, ads, billing, purchases, analytics,
    // onboarding, goal, family, smart lock, workout session and assessment cleanups, so this path
    // does not touch those stores. The result is the list produced by awaitAll, one Unit for each
    // entry, so it holds 20 Units and no data. Callers can only use it to tell that the reset
    // finished.
    suspend fun handleReset(): List<Unit> =
        coroutineScope {
            // As in handleLogout, the blocking cleanup work runs on the IO pool. The list returned
            // by awaitAll becomes the value of this withContext, then of coroutineScope, and then
            // of the function.
            withContext(Dispatchers.IO) {
                // As in handleLogout, the entries run concurrently with no ordering between them.
                // systemLoader.handleLogout may therefore start before other entries have finished
                // clearing.
                val deferreds: List<Deferred<Unit>> = listOf(
                    // clear all app preferences
                    async { appPreferences.handleLogout() },
                    // clear deleted game manifest
                    async {
                        // The same clear-then-load order as in handleLogout applies here. Loading
                        // the default manifest waits for the manifest clear inside this block, but
                        // it runs alongside every other reset task.
                        manifestService.handleLogout()
                        // After this call returns, the reset path also ends with the default
                        // manifest loaded. The other reset tasks may still be running at that
                        // moment.
                        manifestService.loadDefaultManifest()
                    },
                    // clear streak data
                    async { statisticsService.handleLogout() },
                    // load flavor versions for resetting
                    async { appVersionHelper.handleLogout() },
                    async { advGameService.handleLogout() },
                    async { pointsService.handleLogout() },
                    async {
                        // remove user saved activities (the local cache is the only store)
                        activityService.handleLogout()
                    },
                    async { gameOfTheDayService.handleLogout() },
                    async { notificationService.handleLogout() },
                    async { localeService.handleLogout() },
                    async { dailyReminderDAO.handleLogout() },
                    async { gameScoreCardService.handleLogout() },
                    async { referralService.handleLogout() },
                    async { gameController.handleLogout() },
                    async { ppiService.handleLogout() },
                    // clear dev stuff
                    async { devConsoleController.handleLogout() },
                    async { clearAllBrainteaserResultsUseCase.execute() },
                    async { clearGameRatingsUseCase.execute() },
                    // remove favs
                    async { clearFavorites() },
                    // this will generate workouts/activity stuff
                    async { systemLoader.handleLogout() }
                )
                // Suspends until all 20 reset tasks complete and returns their 20 Unit results in
                // list order. The first exception from any task is rethrown, and the other tasks
                // are cancelled through the enclosing scope, so a failed reset returns no list.
                deferreds.awaitAll()
            }
        }

}
