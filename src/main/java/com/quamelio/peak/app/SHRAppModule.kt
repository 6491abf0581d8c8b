/*
 * Registers key-to-class mappings in a Toothpick module, so a scope that installs it can answer
 * getInstance for each key. The two toInstance lines return one ready object; every other binding
 * names a class that the scope builds when the key is asked for. Five interface bindings add
 * singleton(), so the scope keeps one instance for all their callers, and the billing controller
 * at the end is bound to itself as a singleton. The remaining bindings ask for no sharing.
 */
package com.quamelio.peak.app

import android.app.Application
import android.content.Context
import com.quamelio.peak.app.billing.OfferPresentationProviderImpl
import com.quamelio.peak.app.data.session.DefaultSessionProvider
import com.quamelio.peak.app.flowcontroller.SHRAdvGameController
import com.quamelio.peak.app.flowcontroller.SHRGameController
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.flowcontroller.rateus.RateUsController
import com.quamelio.peak.app.flowcontroller.rateus.RateUsNotifier
import com.quamelio.peak.app.model.abtesting.SHRFTUEExperimentHelper
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.abtesting.dispatcher.SHRABTestingDispatcher
import com.quamelio.peak.app.model.activity.service.IActivityService
import com.quamelio.peak.app.model.activity.service.SHRActivityService
import com.quamelio.peak.app.model.advertising.service.IAdService
import com.quamelio.peak.app.model.advertising.service.SHRAdService
import com.quamelio.peak.app.model.advgame.AdvGameService
import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService
import com.quamelio.peak.app.model.article.provider.ArticleProvider
import com.quamelio.peak.app.model.article.provider.FirebaseArticleProvider
import com.quamelio.peak.app.model.billing.service.IBillingService
import com.quamelio.peak.app.model.billing.service.SHRBillingService
import com.quamelio.peak.app.model.crm.firebase.FirebaseDynamicCrmProvider
import com.quamelio.peak.app.model.crm.provider.DynamicCrmProvider
import com.quamelio.peak.app.model.dailydata.points.ISHRPointsService
import com.quamelio.peak.app.model.dailydata.points.SHRPointsService
import com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService
import com.quamelio.peak.app.model.dailydata.ppi.SHRPPIService
import com.quamelio.peak.app.model.family.service.IFamilyService
import com.quamelio.peak.app.model.family.service.SHRFamilyService
import com.quamelio.peak.app.model.game.GameService
import com.quamelio.peak.app.model.game.IAdvGameService
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.gamescorecard.service.SHRGameScoreCardService
import com.quamelio.peak.app.model.goal.service.GoalService
import com.quamelio.peak.app.model.goal.service.IGoalService
import com.quamelio.peak.app.model.history.service.HistoryService
import com.quamelio.peak.app.model.history.service.IHistoryService
import com.quamelio.peak.app.model.language.ILocaleService
import com.quamelio.peak.app.model.language.SHRLocaleService
import com.quamelio.peak.app.model.manifest.IApplicationManifestManager
import com.quamelio.peak.app.model.manifest.SHRApplicationManifestManager
import com.quamelio.peak.app.model.manifest.service.lowerlayer.IManifestService
import com.quamelio.peak.app.model.manifest.service.lowerlayer.SHRManifestService
import com.quamelio.peak.app.model.manifest.service.upperlayer.SHRGameConfigService
import com.quamelio.peak.app.model.notification.service.INotificationService
import com.quamelio.peak.app.model.notification.service.SHRNotificationService
import com.quamelio.peak.app.model.pckg.SHRAssetPackageResolver
import com.quamelio.peak.app.model.pckg.SHRDictionaryPackageResolver
import com.quamelio.peak.app.model.referral.IReferralService
import com.quamelio.peak.app.model.referral.SHRReferralService
import com.quamelio.peak.app.model.shortcuts.IShortcutsController
import com.quamelio.peak.app.model.shortcuts.SHRShortcutsController
import com.quamelio.peak.app.model.statistic.IStatisticsService
import com.quamelio.peak.app.model.statistic.StatisticsService
import com.quamelio.peak.app.model.statistic.parser.HistoryAPIParser
import com.quamelio.peak.app.model.statistic.pbshistory.SHRHistory
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.user.service.SHRUserService
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionAccessPolicy
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionFactory
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionOperationService
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionAccessPolicy
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionFactory
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionOperationService
import com.quamelio.peak.app.model.workout.session.SHRWorkoutSessionService
import com.quamelio.peak.app.util.asset.SHRAssetLoadingConfig
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver
import com.quamelio.peak.common.games.model.asset.dictionary.IDictionaryPackageResolver
import com.quamelio.peak.common.games.model.ftue.IFTUEExperimentHelper
import com.quamelio.peak.common.games.model.game.manifest.IGameConfigService
import com.quamelio.peak.common.games.view.game.IAdvGameController
import com.quamelio.peak.common.games.view.game.IGameController
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.domain.billing.offer.OfferPresentationProvider
import com.quamelio.peak.domain.session.SessionProvider
import com.quamelio.peak.app.analytics.GameLifecycleLogger
import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController
import com.quamelio.peak.app.flowcontroller.devconsole.SHRDevConsoleController
import com.quamelio.peak.app.model.workoutsummary.service.IWorkoutSummaryService
import com.quamelio.peak.app.model.workoutsummary.service.SHRWorkoutSummaryService
import com.quamelio.peak.app.navigation.games.GameNavigation
import com.quamelio.peak.app.navigation.games.IGameNavigation
import com.quamelio.peak.common.games.analytics.IGameLifecycleLogger
import toothpick.config.Module

/**
 * The application scope's module: the application as Application and Context, and each service
 * interface that the injection sites ask for bound to the app's own implementation. Constructor
 * injection of concrete classes needs no binding; the data, network and feature modules that
 * DependencyInjectionHelper installs beside this one bind the rest.
 */
class SHRAppModule(application: Application) : Module() {

    /**
     * Only registrations happen here; no service is constructed until a scope first resolves its
     * key, so a failing constructor surfaces at that injection site rather than while the module
     * is built.
     */
    init {
        // toInstance hands back this exact object on every request, with no factory involved, so
        // Application is always the one passed to the module.
        bind(Application::class.java).toInstance(application)
        // Context resolves to that same application object, so a site asking for Context never
        // gets an Activity from this binding and can hold it for the life of the process.
        bind(Context::class.java).toInstance(application)

        // singleton() makes the scope build SHRUserService once and return that instance to every
        // site asking for IUserService; changing the to(...) target swaps the implementation for
        // all of those sites at once.
        bind(IUserService::class.java).to(SHRUserService::class.java).singleton()
        // No singleton() here: this module asks for no sharing, so whether two sites get one
        // SHRAnalyticsService or two rests on that class, not on this line. IAnalyticsService,
        // like OfferPresentationProvider and SessionProvider below, is declared in the domain
        // packages, and these lines supply the app's classes for them.
        bind(IAnalyticsService::class.java).to(SHRAnalyticsService::class.java)
        // Shared like the user service: one dispatcher per scope for every IABTestingDispatcher
        // injection site.
        bind(IABTestingDispatcher::class.java).to(SHRABTestingDispatcher::class.java).singleton()
        bind(IAdService::class.java).to(SHRAdService::class.java)
        bind(IShortcutsController::class.java).to(SHRShortcutsController::class.java)
        bind(IApplicationManifestManager::class.java).to(SHRApplicationManifestManager::class.java)
        bind(IActivityService::class.java).to(SHRActivityService::class.java)
        bind(ArticleProvider::class.java).to(FirebaseArticleProvider::class.java)
        bind(DynamicCrmProvider::class.java).to(FirebaseDynamicCrmProvider::class.java)
        // IBillingService maps to SHRBillingService, which is not the SHRBillingController kept as
        // a singleton at the end of this block; the two are separate keys with separate lifetimes.
        bind(IBillingService::class.java).to(SHRBillingService::class.java)
        bind(OfferPresentationProvider::class.java).to(OfferPresentationProviderImpl::class.java)
        bind(SessionProvider::class.java).to(DefaultSessionProvider::class.java)
        // A class injecting RateUsNotifier and one injecting RateUsController are not promised the
        // same object, since this binding adds no sharing between the two keys.
        bind(RateUsNotifier::class.java).to(RateUsController::class.java)

        bind(IGameService::class.java).to(GameService::class.java)
        bind(IAdvGameService::class.java).to(AdvGameService::class.java)
        // IGameConfigService, IAssetPackageResolver, IDictionaryPackageResolver and
        // IAssetLoadingConfig are declared in the common games packages; these lines are where
        // code in those packages gets the app's own classes.
        bind(IGameConfigService::class.java).to(SHRGameConfigService::class.java)
        bind(IAssetPackageResolver::class.java).to(SHRAssetPackageResolver::class.java)
        bind(IDictionaryPackageResolver::class.java).to(SHRDictionaryPackageResolver::class.java)
        bind(IAssetLoadingConfig::class.java).to(SHRAssetLoadingConfig::class.java)
        // One score card service per scope, shared by every site injecting
        // ISHRGameScoreCardService.
        bind(ISHRGameScoreCardService::class.java).to(SHRGameScoreCardService::class.java).singleton()

        // Statistics are shared the same way, while the HistoryAPIParser on the next line is left
        // unscoped, so nothing here makes parser requests share one SHRHistory.
        bind(IStatisticsService::class.java).to(StatisticsService::class.java).singleton()
        bind(HistoryAPIParser::class.java).to(SHRHistory::class.java)
        bind(IHistoryService::class.java).to(HistoryService::class.java)
        bind(ISHRPointsService::class.java).to(SHRPointsService::class.java)
        bind(ISHRPPIService::class.java).to(SHRPPIService::class.java)
        bind(IGoalService::class.java).to(GoalService::class.java)
        bind(IFamilyService::class.java).to(SHRFamilyService::class.java)

        // The workout session service, its operation service and its factory, together with the
        // access policy further down, carry no singleton(), so this module does not make them
        // share instances.
        bind(IWorkoutSessionService::class.java).to(SHRWorkoutSessionService::class.java)
        bind(IWorkoutSessionOperationService::class.java).to(SHRWorkoutSessionOperationService::class.java)
        bind(IWorkoutSessionFactory::class.java).to(SHRWorkoutSessionFactory::class.java)

        // The start: the services that the launcher chain and its first screens inject.
        bind(IDevConsoleController::class.java).to(SHRDevConsoleController::class.java)
        bind(ILocaleService::class.java).to(SHRLocaleService::class.java)
        bind(IManifestService::class.java).to(SHRManifestService::class.java)
        bind(INotificationService::class.java).to(SHRNotificationService::class.java)
        // IGameController and IAdvGameController come from the common games packages, as do
        // IFTUEExperimentHelper and IGameLifecycleLogger below; code injecting them receives
        // SHRGameController, SHRAdvGameController and the app's helper and logger.
        bind(IGameController::class.java).to(SHRGameController::class.java)
        bind(IAdvGameController::class.java).to(SHRAdvGameController::class.java)
        bind(IGameNavigation::class.java).to(GameNavigation::class.java)
        bind(IReferralService::class.java).to(SHRReferralService::class.java)
        bind(IWorkoutSessionAccessPolicy::class.java).to(SHRWorkoutSessionAccessPolicy::class.java)
        // The only singleton() in this block: every site injecting IWorkoutSummaryService shares
        // one SHRWorkoutSummaryService.
        bind(IWorkoutSummaryService::class.java).to(SHRWorkoutSummaryService::class.java).singleton()
        bind(IFTUEExperimentHelper::class.java).to(SHRFTUEExperimentHelper::class.java)
        bind(IGameLifecycleLogger::class.java).to(GameLifecycleLogger::class.java)

        // Data and flow controllers: one billing controller for the app, so the source a caller sets reaches the upsell.
        bind(SHRBillingController::class.java).singleton()
    }
}
