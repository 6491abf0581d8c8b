package com.quamelio.peak.app

import android.app.Application
import android.content.Context
import com.quamelio.peak.app.data.session.DefaultSessionProvider
import com.quamelio.peak.app.flowcontroller.rateus.RateUsController
import com.quamelio.peak.app.flowcontroller.rateus.RateUsNotifier
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.abtesting.dispatcher.SHRABTestingDispatcher
import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService
import com.quamelio.peak.app.model.article.provider.ArticleProvider
import com.quamelio.peak.app.model.article.provider.FirebaseArticleProvider
import com.quamelio.peak.app.model.dailydata.ppi.ISHRPPIService
import com.quamelio.peak.app.model.dailydata.ppi.SHRPPIService
import com.quamelio.peak.app.model.gamescorecard.service.ISHRGameScoreCardService
import com.quamelio.peak.app.model.gamescorecard.service.SHRGameScoreCardService
import com.quamelio.peak.app.model.goal.service.GoalService
import com.quamelio.peak.app.model.goal.service.IGoalService
import com.quamelio.peak.app.model.manifest.IApplicationManifestManager
import com.quamelio.peak.app.model.manifest.SHRApplicationManifestManager
import com.quamelio.peak.app.model.manifest.service.upperlayer.SHRGameConfigService
import com.quamelio.peak.app.model.pckg.SHRAssetPackageResolver
import com.quamelio.peak.app.model.shortcuts.IShortcutsController
import com.quamelio.peak.app.model.shortcuts.SHRShortcutsController
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.user.service.SHRUserService
import com.quamelio.peak.app.util.asset.SHRAssetLoadingConfig
import com.quamelio.peak.common.games.model.asset.IAssetPackageResolver
import com.quamelio.peak.common.games.model.game.manifest.IGameConfigService
import com.quamelio.peak.common.games.utils.asset.IAssetLoadingConfig
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.domain.session.SessionProvider
import toothpick.config.Module

/**
 * The application scope's module: the application as Application and Context, and each service
 * interface that the injection sites ask for bound to the app's own implementation. Constructor
 * injection of concrete classes needs no binding; the data, network and feature modules that
 * DependencyInjectionHelper installs beside this one bind the rest.
 */
class SHRAppModule(application: Application) : Module() {

    init {
        bind(Application::class.java).toInstance(application)
        bind(Context::class.java).toInstance(application)

        bind(IUserService::class.java).to(SHRUserService::class.java)
        bind(IAnalyticsService::class.java).to(SHRAnalyticsService::class.java)
        bind(IABTestingDispatcher::class.java).to(SHRABTestingDispatcher::class.java)
        bind(IShortcutsController::class.java).to(SHRShortcutsController::class.java)
        bind(IApplicationManifestManager::class.java).to(SHRApplicationManifestManager::class.java)
        bind(ArticleProvider::class.java).to(FirebaseArticleProvider::class.java)
        bind(SessionProvider::class.java).to(DefaultSessionProvider::class.java)
        bind(RateUsNotifier::class.java).to(RateUsController::class.java)

        bind(IGameConfigService::class.java).to(SHRGameConfigService::class.java)
        bind(IAssetPackageResolver::class.java).to(SHRAssetPackageResolver::class.java)
        bind(IAssetLoadingConfig::class.java).to(SHRAssetLoadingConfig::class.java)
        bind(ISHRGameScoreCardService::class.java).to(SHRGameScoreCardService::class.java)

        bind(ISHRPPIService::class.java).to(SHRPPIService::class.java)
        bind(IGoalService::class.java).to(GoalService::class.java)

        // Bound here as each implementation comes into the build (left-out.txt names why each one
        // is out):
        // IAdService -> SHRAdService, IDevConsoleController -> SHRDevConsoleController,
        // ILocaleService -> SHRLocaleService, IManifestService -> SHRManifestService,
        // INotificationService -> SHRNotificationService, IActivityService -> SHRActivityService,
        // DynamicCrmProvider -> FirebaseDynamicCrmProvider,
        // OfferPresentationProvider -> OfferPresentationProviderImpl, IGameService -> GameService,
        // IAdvGameService -> AdvGameService, IGameController -> SHRGameController,
        // IDictionaryPackageResolver -> SHRDictionaryPackageResolver,
        // IGameNavigation -> GameNavigation, IStatisticsService -> StatisticsService,
        // HistoryAPIParser -> SHRHistory, IHistoryService -> HistoryService,
        // ISHRPointsService -> SHRPointsService, IFamilyService -> SHRFamilyService,
        // IReferralService -> SHRReferralService, IWorkoutSessionService -> SHRWorkoutSessionService,
        // IWorkoutSessionOperationService -> SHRWorkoutSessionOperationService,
        // IWorkoutSessionFactory -> SHRWorkoutSessionFactory,
        // IWorkoutSessionAccessPolicy -> SHRWorkoutSessionAccessPolicy,
        // IWorkoutSummaryService -> SHRWorkoutSummaryService.
    }
}
