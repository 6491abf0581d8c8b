/*
 * Loads the user's server data after login, registers an anonymous user when no session exists,
 * refreshes dependent services in parallel, and sends startup analytics. Audit-change responses
 * from sessionManager.postQueueAC go into mergeUserAndScores, which merges the user into
 * userService, restores points, records the creation time, syncs advanced game modules and finally
 * pushes the merged user to analyticsService. refreshAllUserServices runs setupAnalytics before
 * starting its parallel jobs. setupAnalytics sends the session-start event and then flushes any
 * events that queueAnalyticsEvent buffered while analytics was not loaded. The shared state is
 * lastRequestAnonymousUser, which blocks overlapping anonymous registrations, and
 * analyticsEventsQueue.
 */
package com.quamelio.peak.app.model.ftue.helper

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.BuildConfig
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.domain.assessments.LoadAssessmentsUseCase
import com.quamelio.peak.app.domain.user.model.Day
import com.quamelio.peak.app.domain.user.usecase.IsUserNewWorkoutUseCase
import com.quamelio.peak.app.flowcontroller.OnUserDetails
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.authentication.listener.IAuthListener
import com.quamelio.peak.app.flowcontroller.authentication.listener.SHRAuthListener
import com.quamelio.peak.app.flowcontroller.billing.CheckProStatusListener
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.abtesting.provider.firebase.FirebaseABTestProvider
import com.quamelio.peak.app.model.authentication.IAuthRequest
import com.quamelio.peak.app.model.dailydata.points.ISHRPointsService
import com.quamelio.peak.app.model.exception.identity.SHRIdentityException
import com.quamelio.peak.app.model.exception.login.SHRLoginException
import com.quamelio.peak.app.model.game.IAdvGameService
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.language.LocaleHelper
import com.quamelio.peak.app.model.manifest.service.lowerlayer.IManifestRefreshListener
import com.quamelio.peak.app.model.manifest.service.lowerlayer.IManifestService
import com.quamelio.peak.app.model.referral.SHRReferralService
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.rpc.auditchange.listener.IAuditChangeQueueListener
import com.quamelio.peak.app.util.version.AppVersionHelper
import com.quamelio.peak.app.util.version.fix.SHRForceUserDetailsRefreshFix
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor
import com.quamelio.peak.domain.games.usecase.LoadGameRatingsUseCase
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import net.lorlanor.peakalytics.event.SHREventD1Retention
import net.lorlanor.peakalytics.event.SHREventLoadingComplete
import net.lorlanor.peakalytics.event.SHREventSessionStart
import net.lorlanor.peakalytics.event.SHREventStartFirstSession
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent
import toothpick.ProvidesSingletonInScope

/**
 * One instance per scope, so the pending anonymous-auth listener and the buffered analytics events
 * are shared by every caller of this helper.
 */
@Singleton
@ProvidesSingletonInScope
class SHRFTUEHelper
/**
 * Each injected dependency is stored in the matching field by the init block below; the fields
 * have no initializers of their own.
 */
@Inject
constructor(
    context: Context,
    userService: IUserService,
    billingController: SHRBillingController,
    sessionManager: SHRSessionManager,
    analyticsService: IAnalyticsService,
    advGameService: IAdvGameService,
    pointsService: ISHRPointsService,
    testingDispatcher: IABTestingDispatcher,
    versionHelper: AppVersionHelper,
    gameService: IGameService,
    referralService: SHRReferralService,
    firebaseABTestProvider: FirebaseABTestProvider,
    loadGameRatingsUseCase: LoadGameRatingsUseCase,
    workoutSessionService: IWorkoutSessionService,
    workoutIdHelper: WorkoutIdHelper,
    workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry,
    favoritesInteractor: FavoritesInteractor,
    isUserNewWorkoutUseCase: IsUserNewWorkoutUseCase,
    manifestService: IManifestService,
    loadAssessmentsUseCase: LoadAssessmentsUseCase
) {

    private val context: Context
    // Internal fields can be read by other code in the same module; private fields are used only
    // by the methods below.
    internal val userService: IUserService
    private val billingController: SHRBillingController
    internal val sessionManager: SHRSessionManager
    private val analyticsService: IAnalyticsService
    private val advGameService: IAdvGameService
    private val pointsService: ISHRPointsService
    internal val testingDispatcher: IABTestingDispatcher
    private val versionHelper: AppVersionHelper
    private val gameService: IGameService
    private val referralService: SHRReferralService
    internal val firebaseABTestProvider: FirebaseABTestProvider
    internal val loadGameRatingsUseCase: LoadGameRatingsUseCase
    private val workoutSessionService: IWorkoutSessionService
    private val workoutIdHelper: WorkoutIdHelper
    private val workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry
    private val favoritesInteractor: FavoritesInteractor
    private val isUserNewWorkoutUseCase: IsUserNewWorkoutUseCase
    internal val manifestService: IManifestService
    internal val loadAssessmentsUseCase: LoadAssessmentsUseCase

    // Non-null while an anonymous registration is in flight, which stops requestAnonymousUser from
    // starting a second one. Both onAuthSuccess and onAuthFailure reset it to null, which allows
    // the next request.
    private var lastRequestAnonymousUser: IAuthListener? = null

    // Lazy because property initializers and init blocks run in text order, and this declaration
    // comes before the init block that assigns context. An eager initializer would read context
    // before it is set; lazy defers the read to the first auth success.
    private val firebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(this.context)
    }

    init {
        this.context = context
        this.userService = userService
        this.billingController = billingController
        this.sessionManager = sessionManager
        this.analyticsService = analyticsService
        this.advGameService = advGameService
        this.pointsService = pointsService
        this.testingDispatcher = testingDispatcher
        this.versionHelper = versionHelper
        this.gameService = gameService
        this.referralService = referralService
        this.firebaseABTestProvider = firebaseABTestProvider
        this.loadGameRatingsUseCase = loadGameRatingsUseCase
        this.workoutSessionService = workoutSessionService
        this.workoutIdHelper = workoutIdHelper
        this.workoutPlanGroupRegistry = workoutPlanGroupRegistry
        this.favoritesInteractor = favoritesInteractor
        this.isUserNewWorkoutUseCase = isUserNewWorkoutUseCase
        this.manifestService = manifestService
        this.loadAssessmentsUseCase = loadAssessmentsUseCase
    }

    // Moves to the IO dispatcher, marks the player as just logged in, then posts the audit-change
    // request. It returns once the request is posted, without waiting for the callback;
    // loadUserWithCompletion is the variant that waits.
    suspend fun loadUser() {
        return withContext(Dispatchers.IO) {
            PeakLog.debug(TAG, "Load User")

            // This indicates the player just logged in to the shr app
            setPlayerJustLoggedIn()

            // The result arrives only through this listener. A failure is ignored, so the local
            // user stays as it was.
            sessionManager.postQueueAC(
                USER_WEIGHTED_FIELD, object : IAuditChangeQueueListener {
                    override fun onAuditChangeQueueFailed(errorCode: Int) {
                        // NOP
                    }

                    override fun onAuditChangeQueueSuccess(userResponse: SharperUserResponse) {
                        PeakLog.debug(TAG, "Load done start merge")
                        mergeUserAndScores(userResponse)
                        // After the merge, the built user-details request is sent upstream only
                        // when the local user is flagged dirty; every outcome of that update is
                        // ignored.
                        if (userService.getUser().isDirty) {
                            PeakLog.debug(TAG, "update user detail by dirty flag")
                            sessionManager.updateUser(userService.buildUserDetailsRequest(),
                                object : OnUserDetails {
                                    override fun onUserDetailsSuccess(res: SharperUserResponse, tag: String) {
                                        // NOP
                                    }

                                    override fun onUserDetailsFailed(errorCode: Int) {
                                        // NOP.
                                    }

                                    override fun onUserDetailsFailed(exception: SHRIdentityException) {
                                        // NOP.
                                    }
                                }, TAG)
                        }
                    }
                })
        }
    }

    // Sets the application's just-logged-in flag and clears adjust_session_callback_set_for_user
    // in the user's preferences. This happens only when the application context is a
    // PeakApplication; any other case just logs a message and changes nothing.
    private fun setPlayerJustLoggedIn() {
        val mainContext = (this as SHRFTUEHelper).context
        if (mainContext != null) {
            val application = (this as SHRFTUEHelper).context.applicationContext
            if (application != null) {
                if (application is PeakApplication) {
                    PeakLog.debug(
                        "PhoenixAnalyticsProvider",
                        "Load User SHRFTUEHelper Setting Player Just Logged in"
                    )
                    application.setPlayerJustLoggedIn(true)

                    // Reset flag so that we can send bbuid to adjust on next post user services refresh call
                    val sharedPreference: SharedPreferences =
                        userService.getUserPreferences((this as SHRFTUEHelper).context)
                    val editor = sharedPreference.edit()
                    editor.putBoolean("adjust_session_callback_set_for_user", false)
                    editor.apply()
                } else {
                    PeakLog.debug(
                        "SHRBaseAuthActivity",
                        "Load User SHRFTUEHelper applicationContext cannot be cast to PeakApplication"
                    )
                }
            } else {
                PeakLog.debug(
                    "SHRBaseAuthActivity",
                    "Load User SHRFTUEHelperContext or applicationContext is null"
                )
            }
        } else {
            PeakLog.debug(
                "SHRBaseAuthActivity",
                "Load User SHRFTUEHelperContext or applicationContext is null"
            )
        }
    }

    // Suspends until one of the two listener callbacks fires. Failure and success both resume with
    // Unit, so the caller cannot tell them apart. On success the merge finishes before resuming,
    // so code after the call sees the merged user. Unlike loadUser, it neither sets the logged-in
    // flag nor pushes a dirty user.
    suspend fun loadUserWithCompletion() {
        suspendCancellableCoroutine<Unit> { continuation ->
            val listener = object : IAuditChangeQueueListener {
                override fun onAuditChangeQueueFailed(errorCode: Int) {
                    continuation.resume(Unit)
                }

                override fun onAuditChangeQueueSuccess(userResponse: SharperUserResponse) {
                    PeakLog.debug(TAG, "Load done start merge")
                    mergeUserAndScores(userResponse)
                    continuation.resume(Unit)
                }
            }
            PeakLog.debug(TAG, "Load User Complete")
            sessionManager.postQueueAC(
                USER_WEIGHTED_FIELD,
                listener
            )
        }
    }

    // Delegates entirely to the session manager; no local state changes.
    fun sendFTUECompleted() {

        sessionManager.sendFTUECompleted()
    }

    // The user is merged first, so the getUser() calls below act on the merged data. Points are
    // restored only when the response's list is non-null and non-empty. The analytics update comes
    // last, so it receives the fully updated user.
    fun mergeUserAndScores(userResponse: SharperUserResponse) {
        mergeUser(userResponse)

        if (userResponse.points != null && !userResponse.points.isEmpty()) {
            PeakLog.debug(TAG, "UserResponse contains daily points data!")
            pointsService.restorePoints(userResponse.points)
        }

        // A positive creation time is stored both as millis and as a Date. Zero or a negative
        // value stores -1 and logs an error; for example, creationTime 0 gives -1 and skips the D0
        // new-user check.
        if (userResponse.creationTime > 0) {
            userService.getUser().setCreationTime(userResponse.creationTime)
            val date = Date(userResponse.creationTime)
            userService.getUser().setCreated(date)
            // Runs on every merge that has a positive creation time; the use case decides whether
            // anything happens for Day.D0.
            isUserNewWorkoutUseCase.runIfNewUser(
                Day.D0
            )
        } else {
            userService.getUser().setCreationTime(-1)
            PeakLog.error(TAG, "creation time is zero")
        }

        // Resyncs all advanced games on each merge, whatever the response contained.
        advGameService.syncModules(advGameService.allAdvancedGames())

        updateAnalyticsService()
    }

    private fun updateAnalyticsService() {
        PeakLog.debug(TAG, "Update Analytics service! " + userService.getUser())
        analyticsService.update(userService.getUser())
    }

    fun mergeUser(userResponse: SharperUserResponse) {
        userService.mergeUser(userResponse)
    }

    /**
     * Send request to register an anonymous user if there is no user with a session
     * and a request isn't already in progress.
     */
    fun requestAnonymousUser(ftueController: SHRFTUEController) {
        // Registration is attempted when any link is missing: no user, no session, no sessionBbuid
        // or no session token. When all are present, the method does nothing.
        val user = userService.getUser()

        if (user == null || user.getSession() == null || user.getSession().sessionBbuid == null || user.getSession().session == null) {
            // If a request is already pending, the call is silently dropped; it is not queued.
            if (lastRequestAnonymousUser == null) {
                lastRequestAnonymousUser = createAuthListener()
                ftueController.registerAnonymously(
                    lastRequestAnonymousUser!!,
                    TAG
                )
                // Runs right after dispatch, before authentication completes, so analytics gets
                // the user as it was before registration.
                updateAnalyticsService()
            }
        }
    }

    // Builds the listener for anonymous registration. On success it clears the guard, calls the
    // base handler, sets the Firebase user id and user properties, saves created_bbuid to a
    // private preferences file and then merges the user. On failure it clears the guard and defers
    // to the base handler.
    private fun createAuthListener(): IAuthListener {
        return object : SHRAuthListener(analyticsService) {
            override fun onAuthSuccess(
                userResponse: SharperUserResponse,
                authRequest: IAuthRequest,
                responseTime: Long,
                numberOfTries: Int,
                tag: String
            ) {
                // release reference
                lastRequestAnonymousUser = null

                super.onAuthSuccess(
                    userResponse,
                    authRequest,
                    responseTime,
                    numberOfTries,
                    tag
                )

                // Set userID on Firebase analytics events
                firebaseAnalytics.setUserId(userResponse.id)

                val userId = userResponse.id.toString()
                // Only pro == 1 gives "true"; for example, pro 0 or 2 gives "false". isWebUser
                // below follows the same rule.
                val isPremium = (userResponse.pro == 1).toString()
                val userEmail = userResponse.email
                val userAge = userResponse.age
                val deviceLanguage = LocaleHelper.getLanguage(context)?.toString()
                // These values are fixed literals, set the same way for every new registration;
                // they are not read from the response.
                val daysSinceRegistration = "0"
                val allABTests = "none"
                val currentABTests = "none"
                val electronicCommunicationConsent = "false"
                val emailConnected = "false"
                val isWebUser = (userResponse.isWebUser == 1).toString()
                val userIdCreationTime = userResponse.creationTime.toString()

                // Set user properties in Firebase analytics
                firebaseAnalytics.setUserProperty("bbuid", userId)
                firebaseAnalytics.setUserProperty("is_premium", isPremium)
                firebaseAnalytics.setUserProperty("user_email", userEmail)
                firebaseAnalytics.setUserProperty("user_age", userAge)
                firebaseAnalytics.setUserProperty("device_language", deviceLanguage)
                firebaseAnalytics.setUserProperty("days_since_registration", daysSinceRegistration)
                firebaseAnalytics.setUserProperty("all_ab_tests", allABTests)
                firebaseAnalytics.setUserProperty("current_ab_tests", currentABTests)
                firebaseAnalytics.setUserProperty(
                    "email_consent",
                    electronicCommunicationConsent
                )
                firebaseAnalytics.setUserProperty("email_connected", emailConnected)
                firebaseAnalytics.setUserProperty("is_web_user", isWebUser)
                firebaseAnalytics.setUserProperty("userid_creation_time", userIdCreationTime)
                // On non-staging builds the is_staging property is never set, not even to "false".
                if (BuildConfig.STAGING) {
                    firebaseAnalytics.setUserProperty("is_staging", "true")
                }
                
                // Saved in a separate FirebaseAuthPreferences file, not in the user preferences
                // used elsewhere in this class.
                val prefs: SharedPreferences =
                    context.getSharedPreferences("FirebaseAuthPreferences", Context.MODE_PRIVATE)
                val editor = prefs.edit()
                editor.putString("created_bbuid", userResponse.id)
                editor.apply()

                // The merge comes after the Firebase properties are set, so userService learns of
                // the new account last.
                mergeUser(userResponse)
            }

            override fun onAuthFailure(exception: SHRLoginException, authRequest: IAuthRequest) {
                // release reference
                lastRequestAnonymousUser = null

                super.onAuthFailure(exception, authRequest)
            }
        }
    }

    // checkVersion and setupAnalytics run on the caller's dispatcher and finish before any job
    // starts. So session-start and queued events are sent before the manifest, pro-status, ratings
    // and assessment work begins. withContext returns only after every child finishes. A failure
    // in any async child cancels the others and is rethrown from here.
    suspend fun refreshAllUserServices(
        context: Context,
        manifestRefreshListener: IManifestRefreshListener
    ) {
        versionHelper.checkVersion(context)
        setupAnalytics()
        withContext(Dispatchers.IO) {
            // Basically all these operations are independent of each other.
            // They are being executed on their own thread and nobody needs to wait for any other one.
            val manifestRefreshJob = async(Dispatchers.IO) {
                // Inside this job the order is fixed: register the provider if needed, refresh the
                // A/B providers, then request the manifest refresh.
                testingDispatcher.registerABTestingProviderIfNeeded(firebaseABTestProvider)
                testingDispatcher.refreshABTestProviders(context)
                manifestService.sendManifestRefreshRequest(context, manifestRefreshListener)
            }

            val checkUserProStatusJob = async { checkUserProStatus() }

            // These two calls run inline, one after the other, while the async jobs proceed:
            // availability rules are updated before the workout session service reacts to them.
            gameService.updateGameAvailabilityRules(userService)

            workoutSessionService.onGameAvailabilityChanged(
                workoutIdHelper,
                workoutPlanGroupRegistry
            )

            val loadGameRatingsJob = async { loadGameRatingsUseCase.execute() }

            val loadAssessmentsJob = async { loadAssessmentsUseCase.execute(context) }

            // We need to join the above jobs (to wait until the above methods have completed)
            manifestRefreshJob.join()
            checkUserProStatusJob.join()
            loadGameRatingsJob.join()
            loadAssessmentsJob.join()
        }
    }

    /**
     * Synchronizes the favorites with the identifiers of all games, clearing them first if requested.
     *
     * NOTE: this should be called after allGames() is ready in the Game Service!
     */
    suspend fun syncFavorites(shouldReset: Boolean = false) {
        if (shouldReset) {
            favoritesInteractor.clearFavorites()
        }
        val gameNames = gameService.allGames().map { it.identifier }
        favoritesInteractor.syncFavorites(gameNames)
    }

    // Runs the billing check on IO. A successful response upgrades the user to premium through
    // userService; a failure leaves the user unchanged and reports nothing.
    internal suspend fun checkUserProStatus() {
        withContext(Dispatchers.IO) {
            billingController.checkUserProStatusSynchronously(object : CheckProStatusListener {
                override fun checkedProStatus(response: UserModuleBillingResponse) {
                    userService.upgradeToPremium(response)
                }

                override fun checkedProStatusFailed() {
                }
            })
        }
    }

    // Runs the version-based details refresh if it applies, handles the referral source, then
    // reports the loading time in milliseconds. For example, loadingStart 1000 and a current time
    // of 3500 report 2500. The Long difference is cast to Int.
    fun onPostUserServicesRefresh(activity: AppCompatActivity, loadingStart: Long) {
        SHRForceUserDetailsRefreshFix(versionHelper).runIfRelevant(
            versionHelper
        )
        storeReferralSourceIfNeeded(activity)
        analyticsService.sendEvent(
            SHREventLoadingComplete((TimeUtils.currentTimeMillis() - loadingStart).toInt())
        )
    }

    private fun storeReferralSourceIfNeeded(activity: AppCompatActivity) {
        referralService.handleReferralSource(activity)
    }

    // Holds events sent before analytics was loaded; setupAnalytics sends them in insertion order
    // and then empties the list.
    private val analyticsEventsQueue = ArrayList<ISnowplowAnalyticsEvent>()

    // Sends the event immediately when analytics is loaded; otherwise the event waits in the queue
    // until the next setupAnalytics call.
    fun queueAnalyticsEvent(event: ISnowplowAnalyticsEvent) {
        if (analyticsService.isLoaded()) {
            analyticsService.sendEvent(event)
        } else {
            analyticsEventsQueue.add(event)
        }
    }

    private fun setupAnalytics() {
        PeakLog.debug(TAG, "setup Analytics")
        analyticsService.setupAnalyticsService(userService.user)
        analyticsService.sendEvent(SHREventSessionStart(if (userService.user?.isPremium == true) 1 else 0)) // send before queued events are sent
        // The D1 events are sent at most once per stored flag. On the first run with
        // daysSinceRegistration 1, both events are sent and the flag is set to true; a later run
        // on day 1 skips them. On any other day they are never sent.
        if (userService.daysSinceRegistration == 1 && !isD1RetentionEventSent()) {
            analyticsService.sendEvent(SHREventStartFirstSession(if (userService.user.isPremium) 1 else 0))
            analyticsService.sendEvent(SHREventD1Retention())

            val sharedPreference: SharedPreferences = userService.getUserPreferences(context)
            val editor = sharedPreference.edit()
            editor.putBoolean(PREFS_D1_RETENTION_EVENT_SENT_KEY, true)
            editor.apply()
        }
        // Queued events go out only after session start and any D1 events. Clearing afterwards
        // keeps them from being sent a second time.
        for (event in analyticsEventsQueue) {
            analyticsService.sendEvent(event)
        }
        analyticsEventsQueue.clear()
    }

    // Reads the flag from the user's preferences; if the key was never written, it counts as not
    // sent.
    private fun isD1RetentionEventSent(): Boolean {
        val sharedPreference: SharedPreferences = userService.getUserPreferences(context)
        return sharedPreference.getBoolean(PREFS_D1_RETENTION_EVENT_SENT_KEY, false)
    }

    companion object {
        private val TAG = SHRFTUEHelper::class.java.simpleName
        /**
         * Passed as the first argument to both postQueueAC calls in this class.
         */
        private const val USER_WEIGHTED_FIELD = 707
        
        private const val PREFS_D1_RETENTION_EVENT_SENT_KEY = "d1_retention_event_sent"
    }

    // Gives callers the same AppVersionHelper instance that this helper uses for version checks
    // and the details-refresh fix.
    fun provideAppVersionHelper() = versionHelper
}
