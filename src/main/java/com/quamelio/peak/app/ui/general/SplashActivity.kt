/*
 * Runs the launch screen, which takes one of two paths. The warm path is used when a previous
 * launch in this process has finished the init cycle, FTUE is complete and the intent carries an
 * articleUrl extra or a peak-scheme URI: it logs the push promotion and routes straight to the
 * target screen. The cold path waits for systemLoader, then initialize() starts an IO coroutine
 * that requests an anonymous user, refreshes user services alongside favorites and dynamic-screen
 * sync, and ends with ftueController.startApp. The companion flag hasCompletedInitCycle connects
 * the two paths, and the static HomeListViewModel.skuKey is written by both promotion handlers.
 */
package com.quamelio.peak.app.ui.general

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import androidx.lifecycle.lifecycleScope
import com.quamelio.peak.app.R
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.Promotion
import com.quamelio.peak.app.di.DependencyInjectionHelper
import com.quamelio.peak.app.domain.workout.usecase.SharedPreferenceWorkoutConfig
import com.quamelio.peak.app.flowcontroller.DeepLinkingController
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.TopNavigationRouter
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode
import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController
import com.quamelio.peak.app.model.article.provider.FirebaseArticleProvider
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenSyncManager
import com.quamelio.peak.app.model.language.LocaleHelper
import com.quamelio.peak.app.model.notification.connectivity.SHRConnectivityController
import com.quamelio.peak.app.model.notification.reminder.SHRReminderType
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.manifest.service.lowerlayer.IManifestRefreshListener
import com.quamelio.peak.app.navigation.SHRNavigationObserver
import com.quamelio.peak.app.navigation.event.SHROnAutomaticScreenTransitionEvent
import com.quamelio.peak.app.partner.healios.Healios
import com.quamelio.peak.app.ui.general.activity.SHRBaseActivity
import com.quamelio.peak.app.ui.homescreen.viewmodel.HomeListViewModel
import com.quamelio.peak.app.util.FirebaseInstanceIdSync
import com.quamelio.peak.common.android.util.extensions.toLoggableMessage
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory
import hotchemi.android.rate.PreferenceHelper
import javax.inject.Inject
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import toothpick.Scope
import toothpick.Toothpick

/**
 * Splash Screen acting as the initial launch activity that holds the background splash theming, and
 * initializing various system loaders.
 */
class SplashActivity : SHRBaseActivity() {

    companion object {
        const val INTENT_SOURCE_LANGUAGE_CHANGE = "language_change"
        const val INTENT_SOURCE_LOGOUT = "logout"
        const val TAG = "SplashActivity"
        @Volatile var hasCompletedInitCycle = false
    }

    /**
     * Several of these fields are checked with ::name.isInitialized before use, so the code keeps
     * going, logging instead, when one was not injected.
     */
    @Inject lateinit var connectivityController: SHRConnectivityController
    @Inject lateinit var devConsoleController: IDevConsoleController
    @Inject lateinit var ftueController: SHRFTUEController
    @Inject lateinit var sharedPref: SharedPreferenceWorkoutConfig
    @Inject lateinit var firebaseArticleProvider: FirebaseArticleProvider
    @Inject lateinit var googleBillingSkuDetailsFactory: GoogleBillingSkuDetailsFactory
    @Inject lateinit var router: SHRNavigationObserver
    @Inject lateinit var dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider
    @Inject lateinit var dynamicScreenSyncManager: DynamicScreenSyncManager

    /**
     * Start time of the cold path, later passed to onPostUserServicesRefresh; it stays 0 on the
     * warm path.
     */
    private var loadingStart: Long = 0L
    /**
     * Set on the warm path so the systemLoader callback in initialActivity does nothing once the
     * deeplink has been dispatched.
     */
    private var isWarmStarting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        PeakLog.debug(TAG, null, "[step] --- : onCreate")

        // Decided before super.onCreate because the warm path must set its theme first; a theme
        // set after super.onCreate would not apply to the window.
        val warmStartUri = extractDeeplinkForWarmStart(intent)
        if (warmStartUri != null) {
            // App is fully ready — dispatch directly without going through full init cycle.
            isWarmStarting = true
            // A translucent theme, and no setContentView below, so no splash layout is shown while
            // the deeplink is routed.
            setTheme(android.R.style.Theme_Translucent_NoTitleBar)
            super.onCreate(savedInstanceState)
            dispatchWarmStart(warmStartUri)
            return
        }

        // If it is a dispose event re-initialize Toothpick to open the Dependency Graph.
        if (intent.hasExtra(INTENT_SOURCE_LOGOUT) || intent.hasExtra(INTENT_SOURCE_LANGUAGE_CHANGE)) {
            // Rebuilds the dependency graph before super.onCreate, so the graph is replaced ahead
            // of the base activity's own setup on logout or language change.
            DependencyInjectionHelper.initialiseGraph(this.application)
        }
        loadingStart = TimeUtils.currentTimeMillis()

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
    }

    /**
     * Called by the base class with the DI scope; the real work is deferred until
     * systemLoader.onStart calls back, and it runs only if the activity is still alive and not
     * warm-starting.
     */
    override fun initialActivity(scope: Scope) {
        systemLoader.onStart(this) {
            if (!isFinishing && !isDestroyed && !isWarmStarting) {
                super.initialActivity(scope)
                initialize()
                onEventResume()
            }
        }
    }

    /**
     * Order matters: the background refresh is started first, then the intent is processed,
     * connectivity is started and the dictionary copy begins. The automatic transition event is
     * posted here and again at the end of refreshServicesAndStartApp.
     */
    private fun initialize() {
        initialiseServicesInBackground()

        processIntent(intent)
        if (::connectivityController.isInitialized) {
            connectivityController.initService(applicationContext)
        } else {
            Log.e(TAG, "connectivityController not initialized")
        }

        @OptIn(DelicateCoroutinesApi::class)
        GlobalScope.launch { DictionaryUtil.copyDictionary(applicationContext, LocaleHelper.getLanguage(this@SplashActivity)) }

        EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())
    }

    /**
     * A re-delivered intent goes through the cold-path processing only; the warm-start check in
     * onCreate is not repeated.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        processIntent(intent)
    }

    /**
     * Always runs sharedPref.execute when injected. When the intent has no extras, nothing else
     * happens; otherwise it logs reminders and crashes, then handles a push promotion.
     */
    private fun processIntent(intent: Intent?) {
        PeakLog.info(TAG, null, "Processing Intent for Splash Screen, ${intent?.toLoggableMessage()}")

        if (::sharedPref.isInitialized) {
            sharedPref.execute()
        }
        intent?.extras?.apply {

            // Dumps every extra key with its value, one per line.
            Log.d("SHRFirebaseApp", "All Intent Extras:\n${keySet().joinToString("\n") { "$it = ${get(it)}" }}")

            // Log the reminder type the app was opened from
            val reminderType = SHRReminderType.getById(getString("source"))
            // A null result from getById, for example when there is no "source" extra, means no
            // reminder is logged.
            reminderType?.let { PeakLog.debug("Reminder", null, "$it reminder push notification opened") }

            // Handle app crash scenario
            if (intent.getBooleanExtra("crash", false)) {
                PeakLog.error(TAG, null, "App restarted after crash")
                if (DevMode.isEnabled(this@SplashActivity)) {
                    Toast.makeText(this@SplashActivity, "App restarted after crash", Toast.LENGTH_SHORT).show()
                }
            }

            // Handle push notification promotion deeplink
            val promotionArticleUrl = intent.getStringExtra("articleUrl")
            val promotionCampaignName = intent.getStringExtra("campaignName")
            val promotionStartDate = intent.getStringExtra("start_date")
            val promotionEndDate = intent.getStringExtra("end_date")
            val promotionOfferTag = intent.getStringExtra("offerTag")

            if (promotionArticleUrl.isNotNullOrEmpty()) {
                PeakLog.debug("SHRFirebaseApp", null, "articleURI = $promotionArticleUrl, campaignName = $promotionCampaignName")
                val promotionUri = Uri.parse(promotionArticleUrl)
                // The SKU key is everything after the first "?", so "a/b?k=1" gives "k=1", and a
                // URL without "?" gives an empty key.
                val skuKey = promotionArticleUrl?.substringAfter("?", "") ?: ""
                // Writes shared static state that HomeListViewModel reads; basePlans is read from
                // the same place right after.
                HomeListViewModel.skuKey = skuKey
                val basePlans = HomeListViewModel.basePlans
                // Item ids come from the stored base plans and the optional offer tag, and they
                // feed both the analytics event and the check below.
                val itemIds = googleBillingSkuDetailsFactory.buildItemIds(basePlans, promotionOfferTag)

                // Track the promotion opened from the push notification
                firebaseAnalyticsLogger.log(
                    Promotion(
                        "",
                        "push_notification",
                        itemIds,
                        promotionArticleUrl,
                        promotionCampaignName,
                        promotionCampaignName,
                        LocaleHelper.getLanguage(this@SplashActivity).language,
                        "android",
                        promotionStartDate,
                        promotionEndDate,
                        "select_promotion"
                    )
                )

                // The promotion fields are persisted through PreferenceHelper only when no item
                // ids could be built; with ids present nothing is stored.
                if (itemIds.isEmpty()) {
                    PreferenceHelper.setPNPromotionActionArticleURI(this@SplashActivity, promotionArticleUrl)
                    PreferenceHelper.setPNPromotionActionCampaignName(this@SplashActivity, promotionCampaignName)
                    PreferenceHelper.setPNPromotionActionStartDate(this@SplashActivity, promotionStartDate)
                    PreferenceHelper.setPNPromotionActionEndDate(this@SplashActivity, promotionEndDate)
                    PreferenceHelper.setPNPromotionActionOfferTag(this@SplashActivity, promotionOfferTag)
                }
                // Only http and https (case-insensitive) or the peak scheme are opened with
                // ACTION_VIEW; any other scheme, or a missing one, is just logged.
                if (isWebUri(promotionUri) || promotionUri.scheme.equals("peak", ignoreCase = true)) {
                    startActivity(Intent(Intent.ACTION_VIEW, promotionUri))
                } else {
                    PeakLog.debug(TAG, null, "Ignoring promotion article URI with unsupported scheme: ${promotionUri.scheme}")
                }
                // Because apply is inline, this return leaves processIntent itself.
                return
            }
        }
    }

    private fun initialiseServicesInBackground() {
        // The anonymous-user request finishes before the service refresh starts, since both run
        // one after the other in the same IO coroutine.
        launch(Dispatchers.IO) {
            requestAnonymousUser()
            refreshServicesAndStartApp()
        }

        // Send the Firebase instance id once the user service is ready.
        if (isUserServiceReady()) {
            FirebaseInstanceIdSync.sendIfNeeded(
                baseContext,
                TAG,
                userService,
                if (::ftueController.isInitialized) ftueController else null,
                lifecycleScope
            )
        }
    }

    private fun requestAnonymousUser() {
        if (::ftueController.isInitialized) {
            ftueController.provideFtueHelper().requestAnonymousUser(ftueController)
        } else {
            PeakLog.debug(TAG, null, "[error] ftueController is not initialized")
        }
    }

    @WorkerThread
    private suspend fun refreshServicesAndStartApp() {
        // Without ftueController the method stops here, so startApp is never called and
        // hasCompletedInitCycle stays false, leaving later launches on the cold path.
        if (!::ftueController.isInitialized) {
            PeakLog.debug(TAG, null, "[error] ftueController is not initialized")
            return
        }
        val ftueHelper = ftueController.provideFtueHelper()

        // Favorites and dynamic-screen sync run at the same time as refreshAllUserServices.
        // coroutineScope does not return until both async children finish, and a failure in one
        // cancels the others and is rethrown.
        coroutineScope {
            val favoritesSync = async { ftueHelper.syncFavorites() }
            val dynamicScreenSync = async { syncDynamicScreenVariantsBeforeFtue() }
            // Each manifest refresh passes the configuration's variationId to Healios.
            ftueHelper.refreshAllUserServices(this@SplashActivity, IManifestRefreshListener { configuration ->
                Healios.setDreamsSession(applicationContext, configuration.variationId)
            })
            favoritesSync.await()
            dynamicScreenSync.await()
        }

        // Runs only after all three refresh tasks have finished, and receives the cold-path start
        // time.
        ftueHelper.onPostUserServicesRefresh(this@SplashActivity, loadingStart)

        // Complete System Loader initialization.
        if (::devConsoleController.isInitialized) {
            devConsoleController.showDevConsoleNotification(this@SplashActivity)
        } else {
            PeakLog.error("SystemLoader", null, "devConsoleController is not initialized")
        }
        EventBus.getDefault().post(SHROnAutomaticScreenTransitionEvent())

        // Mark that the initialization cycle has completed once during this process lifetime.
        hasCompletedInitCycle = true

        // Start the ad service early for returning users whose user and ad services are ready.
        if (isUserServiceReady() && isAdServiceReady()) {
            // The ad service starts only for a non-empty bbUid while the activity is still alive.
            // The call switches to Main because the rest of this method runs on IO.
            val bbUid = userService.user.bbUid
            if (!bbUid.isNullOrEmpty() && !isFinishing && !isDestroyed) {
                withContext(Dispatchers.Main) {
                    PeakLog.debug(TAG, null, "Initializing ad service early from splash screen")
                    adService.startWithUserId(this@SplashActivity, bbUid)
                }
            }
        }

        // startApp runs whether or not the ad service was started, and only after the flag above
        // is set.
        ftueController.startApp(this@SplashActivity)
    }

    @VisibleForTesting
    @WorkerThread
    suspend fun syncDynamicScreenVariantsBeforeFtue() {
        val pointers = dynamicScreenConfigProvider.getVariantPointers()
        if (pointers.isEmpty()) return
        val localeCode = LocaleHelper.getLanguage(this).language
        dynamicScreenSyncManager.syncVariants(pointers, localeCode)
    }

    override fun onStop() {
        super.onStop()
        // Cancels pending FTUE requests whenever the activity stops, including while the cold path
        // is still refreshing.
        if (isInjected && ::ftueController.isInitialized) {
            ftueController.cancelAllRequests()
        }
    }

    /**
     * Returns the deeplink URI if this is a warm-start intent request (app fully ready, intent points to a screen),
     * otherwise null.
     */
    private fun extractDeeplinkForWarmStart(intent: Intent?): Uri? {
        // A warm start is only possible once isSplashAppReady holds; otherwise null sends onCreate
        // down the cold path.
        if (!isSplashAppReady()) return null

        // Check for a push notification articleUrl first
        val articleUrl = intent?.getStringExtra("articleUrl")
        // A push articleUrl takes priority over intent data, whatever its scheme.
        if (!articleUrl.isNullOrEmpty()) return Uri.parse(articleUrl)

        // Fall back to direct URI data (peak:// deeplinks)
        val uriData = intent?.data
        // This comparison is case-sensitive, unlike the scheme checks in processIntent and
        // isWebUri.
        if (uriData?.scheme == "peak") return uriData

        return null
    }

    /**
     * Returns true only if the full initialization cycle has completed and FTUE is finished.
     */
    private fun isSplashAppReady(): Boolean {
        if (!hasCompletedInitCycle) return false
        // Any exception from the scope lookup counts as not ready, which falls back to the cold
        // path.
        return try {
            Toothpick.openScope(application).getInstance(IUserService::class.java)
                ?.user?.isFTUECompleted == true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Handles a deeplink warm-start: fires analytics for the PN promotion, then navigates to the
     * intended screen and finishes this translucent splash activity.
     */
    private fun dispatchWarmStart(uri: Uri) {
        // Analytics fire before any navigation, and their failures are swallowed inside, so
        // routing still happens.
        fireWarmStartPushNotificationAnalytics(intent)

        try {
            val scope = Toothpick.openScope(application)
            val deepLinkingController = scope.getInstance(DeepLinkingController::class.java)
            val hasUser = scope.getInstance(IUserService::class.java)?.user != null
            // hasUser depends only on a user object being present, and a null result means the
            // controller has no target for this URI.
            val targetIntents = deepLinkingController.getTargetIntents(this, hasUser, uri)

            // Tried in order: the controller's intents, then a browser for http(s), then the home
            // screen reusing an existing instance with CLEAR_TOP and SINGLE_TOP.
            when {
                targetIntents != null -> startActivities(targetIntents)
                isWebUri(uri) -> startActivity(Intent(Intent.ACTION_VIEW, uri))
                else -> startActivity(TopNavigationRouter.getHomeIntent(this).apply {
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                })
            }

            // Skip the transition animations around finishing.
            overridePendingTransition(0, 0)
            finish()
            overridePendingTransition(0, 0)
        } catch (e: Exception) {
            // Any failure during routing still leaves the user on the home screen and finishes
            // this activity.
            PeakLog.debug(TAG, null, "Warm-start dispatch failed, navigating to home: ${e.message}")
            startActivity(TopNavigationRouter.getHomeIntent(this).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            })
            finish()
        }
    }

    private fun isWebUri(uri: Uri): Boolean {
        // A URI without a scheme is never treated as web, while "HTTPS" counts as web because case
        // is ignored.
        val scheme = uri.scheme ?: return false
        return scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true)
    }

    /**
     * Fires the push-notification promotion analytics event for warm-start.
     * Mirrors logic in [processIntent] for the cold-start path.
     */
    private fun fireWarmStartPushNotificationAnalytics(intent: Intent) {
        val articleUrl = intent.getStringExtra("articleUrl")
        // Does nothing unless the intent carries a non-empty articleUrl.
        if (articleUrl.isNullOrEmpty()) return

        try {
            // The logger and SKU factory are resolved directly from the application scope instead
            // of the injected fields.
            val scope = Toothpick.openScope(application)
            val logger = scope.getInstance(FirebaseAnalyticsLogger::class.java)
            val skuFactory = scope.getInstance(GoogleBillingSkuDetailsFactory::class.java)

            val campaignName = intent.getStringExtra("campaignName")
            val startDate = intent.getStringExtra("start_date")
            val endDate = intent.getStringExtra("end_date")
            val offerTag = intent.getStringExtra("offerTag")

            // Same SKU key rule as processIntent: the text after the first "?", or an empty key.
            HomeListViewModel.skuKey = articleUrl.substringAfter("?", "")
            val itemIds = skuFactory.buildItemIds(HomeListViewModel.basePlans, offerTag)

            logger.log(
                Promotion(
                    "",
                    "push_notification",
                    itemIds,
                    articleUrl,
                    campaignName,
                    campaignName,
                    LocaleHelper.getLanguage(this).language,
                    "android",
                    startDate,
                    endDate,
                    "select_promotion"
                )
            )

            // As on the cold path, the promotion fields are persisted only when no item ids were
            // built.
            if (itemIds.isEmpty()) {
                PreferenceHelper.setPNPromotionActionArticleURI(this@SplashActivity, articleUrl)
                PreferenceHelper.setPNPromotionActionCampaignName(this@SplashActivity, campaignName)
                PreferenceHelper.setPNPromotionActionStartDate(this@SplashActivity, startDate)
                PreferenceHelper.setPNPromotionActionEndDate(this@SplashActivity, endDate)
                PreferenceHelper.setPNPromotionActionOfferTag(this@SplashActivity, offerTag)
            }

            PeakLog.debug("SHRFirebaseApp", null, "Warm-start PN promotion analytics fired for: $articleUrl")
        } catch (e: Exception) {
            // Errors are logged and swallowed so that dispatchWarmStart goes on to navigate.
            PeakLog.debug(TAG, null, "Warm-start push notification analytics failed: ${e.message}")
        }
    }
}
