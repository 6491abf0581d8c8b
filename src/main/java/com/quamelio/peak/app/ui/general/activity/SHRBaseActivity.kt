/*
 * Provides a common base for the app's screens. On creation it opens a Toothpick scope spanning
 * the application and the activity, injects services, and starts the ad service and launcher
 * shortcuts. When a user with a bbUid is loaded, it also configures Adjust, the push token and
 * install-referrer reporting. Each resume syncs user details with the server and, on success,
 * refreshes Firebase user properties. It also drives rate-us tracking and the trial-ended and
 * terms dialogs. Resources and theme are served from a width-narrowed configuration context
 * whenever TabletLayout reports a constrained landscape, and layout-mode flips are reported to
 * subclasses.
 */
package com.quamelio.peak.app.ui.general.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.DeadObjectException
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebSettings
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment

import butterknife.ButterKnife

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustConfig
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.quamelio.game.message.response.SharperUserResponse
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.Login
import com.quamelio.peak.app.flowcontroller.OnUserDetails
import com.quamelio.peak.app.flowcontroller.inappmessage.InAppMessageManagerListener
import com.quamelio.peak.app.flowcontroller.rateus.RateUsController
import com.quamelio.peak.app.flowcontroller.rateus.RateUsSessionTracker
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.advertising.service.IAdService
import com.quamelio.peak.app.model.dynamicScreen.FTUEUserSegmentResolver
import com.quamelio.peak.app.model.exception.identity.SHRIdentityException
import com.quamelio.peak.app.model.language.LocaleContextWrapper
import com.quamelio.peak.app.model.shortcuts.IShortcutsController
import com.quamelio.peak.app.model.shortcuts.SHRShortcutsConfigRepository
import com.quamelio.peak.app.model.shortcuts.SHRShortcutsFactory
import com.quamelio.peak.app.model.startup.SHRSystemLoader
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.model.user.service.SHRUserService
import com.quamelio.peak.app.navigation.event.SHROnBackNavigationEvent
import com.quamelio.peak.app.navigation.event.SHROnScreenHiddenEvent
import com.quamelio.peak.app.navigation.event.SHROnScreenShownEvent
import com.quamelio.peak.app.navigation.screen.IScreen
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.ui.ftue.dialog.TermsChangedDialog
import com.quamelio.peak.app.ui.general.SplashActivity
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog
import com.quamelio.peak.app.ui.general.dialog.ErrorDialogHelper
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.login.dialog.SHRSignUpErrorDialog
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.android.util.analytics.AnalyticsUtils
import com.quamelio.peak.common.android.util.analytics.DeviceInfo
import com.quamelio.peak.common.android.util.analytics.PeakEventLoggerForUA
import com.quamelio.peak.common.android.util.layout.TabletLayout
import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import com.google.android.play.core.splitcompat.SplitCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging

import hotchemi.android.rate.PreferenceHelper

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import toothpick.Scope
import toothpick.Toothpick

/**
 * Abstract base that subclasses extend. Hooks meant for overriding are initialActivity,
 * shouldShowPendingRateUsTrigger, onLayoutConfigurationChanged, resetGameFilters,
 * displayErrorDialog and the error-dialog callbacks. Injected fields are filled only by
 * initInject. Because injection can fail and leave them unset, most members check isInitialized
 * before touching them.
 */
abstract class SHRBaseActivity : CoroutineScopeActivity(),
    IScreen, ErrorDialog.ErrorDialogListener, InAppMessageManagerListener {

    /**
     * Used for the connectivity check, the user-source update in the trial-ended dialog and the
     * user-details sync on every resume.
     */
    @Inject
    lateinit var sessionManager: SHRSessionManager

    @Inject
    protected lateinit var analyticsService: IAnalyticsService

    @Inject
    lateinit var adService: IAdService

    @Inject
    lateinit var rateUsController: RateUsController

    @Inject
    lateinit var rateUsSessionTracker: RateUsSessionTracker

    @Inject
    lateinit var shortcutsController: IShortcutsController

    @Inject
    lateinit var shortcutsFactory: SHRShortcutsFactory

    @Inject
    lateinit var shortcutsConfigRepository: SHRShortcutsConfigRepository

    @Inject
    lateinit var userService: IUserService

    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger

    /**
     * Becomes true only after Toothpick.inject succeeds and is reset in onDestroy. It stops a
     * second injection and gates the screen-shown event.
     */
    protected var isInjected: Boolean = false
    /**
     * Set to true when the terms dialog is shown and not cleared anywhere in this class, so one
     * activity instance shows that dialog at most once.
     */
    private var isTermsChangedDialogOpen: Boolean = false

    /**
     * Holds this activity after onCreate. Server callbacks read it and skip their
     * context-dependent work while it is still null.
     */
    private var context: Context? = null

    /**
     * Resolved from the activity scope in onCreate, before initialActivity runs.
     */
    protected lateinit var systemLoader: SHRSystemLoader
    /**
     * Replaced by a fresh client on every referrer connection attempt, including retries.
     */
    var referrerClient: InstallReferrerClient? = null
    /**
     * Cached narrowed context reused by getResources and getTheme. Null means none is built or the
     * cache was invalidated by a configuration change.
     */
    private var constrainedContext: Context? = null
    /**
     * Re-entrancy guard: while a narrowed context is being built, getResources and getTheme fall
     * back to the activity's own values instead of entering the builder again.
     */
    private var isConstrainedContextInCreation = false
    /**
     * Copy of the last configuration passed to onConfigurationChanged. It is preferred over the
     * activity's own resources when deciding whether to narrow.
     */
    private var latestConfiguration: Configuration? = null
    /**
     * Whether the layout was last recorded under the narrowed width. Null until the first
     * checkLayoutConfiguration call, which only records a value.
     */
    private var inflatedWidthConstrained: Boolean? = null
    /**
     * Last theme id passed to setTheme. 0 means none was set, so the manifest theme is looked up
     * instead.
     */
    private var activityThemeResId = 0
    /**
     * Counts install-referrer reconnection attempts for this activity. It is compared against
     * maxRetryCount and never decremented here.
     */
    private var retryCount = 0
    @Inject
    lateinit var testingDispatcher: IABTestingDispatcher
    
    /**
     * Together with the delay below, this allows at most 3 reconnection attempts, each started
     * 2000 ms after the failure that triggered it.
     */
    private val maxRetryCount = 3
    private val delayMilliSecs: Long = 2000
    /**
     * Posts delayed referrer retries on the main thread. Its pending callbacks are removed in
     * onDestroy.
     */
    private val referrerRetryHandler = Handler(Looper.getMainLooper())

    companion object {
        // Single tag under which error dialogs are added, letting displayErrorDialog find and
        // replace an existing one.
        private const val ERROR_DIALOG_TAG = "errorDialog"
        const val TAG: String = "BaseActivity"

        // Shortcut ids compared case-insensitively so free users get only the free workout
        // shortcut and premium users only the pro one.
        private const val WORKOUT_SHORTCUT_ID_FREE_USERS = "workout_free"
        private const val WORKOUT_SHORTCUT_ID_PRO_USERS = "workout_pro"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Releases the orientation lock before super.onCreate, only when TabletLayout is enabled
        // and the smallest width is at least 600 dp. For example, a 720 dp device becomes
        // unspecified, while a 411 dp phone keeps the manifest orientation.
        if (TabletLayout.isEnabled && resources.configuration.smallestScreenWidthDp >= 600) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }

        super.onCreate(savedInstanceState)

        // Tied to this activity's lifecycle, so the back callback is active only while the
        // activity is at least started.
        onBackPressedDispatcher.addCallback(this, backPressCallback)
        context = this
        // Draws content behind the system bars. Views that must stay clear of them rely on
        // setupWindowInsets to get padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // Opens a child scope of the application scope for this activity instance. onDestroy
        // closes it.
        val scope = Toothpick.openScopes(application, this)

        systemLoader = scope.getInstance(SHRSystemLoader::class.java)
        // Must run before anything below reads injected fields, since injection happens inside it.
        // A subclass override that skips initInject leaves userService unset, and the
        // isUserServiceReady check then skips the Adjust block.
        initialActivity(scope)
        // Adjust is configured only once a stored user with a bbUid exists. The bbUid is attached
        // to every Adjust session as game_user_id.
        if (isUserServiceReady() && userService.user.bbUid != null) {
            PeakLog.debug("SHRUserService", null, "Just retrieved user " + userService.user.bbUid + " from DAO - User is PREMIUM : " + userService.user.isPremium)
            Adjust.addSessionCallbackParameter("game_user_id", userService.user.bbUid)
            (applicationContext as? PeakApplication)?.isAdjustCallbackParamSet = true
            setupAdjust()

            // The first-open event is logged once, then marked as sent in PreferenceHelper so
            // later launches skip it.
            if (!PreferenceHelper.isFirstOpenEventSent(context)) {
                PeakLog.debug(TAG, null, "logFirstOpen Adjust")
                PeakEventLoggerForUA.logFirstOpen()

                PreferenceHelper.setFirstOpenEventSent(context)
            }
        }

        // The user agent is cached in DeviceInfo and computed only while empty. If WebSettings
        // throws, the error is logged and the value stays empty, so the next onCreate tries again.
        if (DeviceInfo.userAgent.isNullOrEmpty()) {
            try {
                DeviceInfo.userAgent = WebSettings.getDefaultUserAgent(this)
            } catch (e: Exception) {
                PeakLog.error(TAG, null, "UserAgent not set: ${e.message}")
            }
        }

        // Show popup only if Anagenix user has trial ended
        showAnagenixTrialEndedDialog()
    }

    /**
     * True once injection has assigned adService. It says nothing about whether the ad service was
     * started.
     */
    protected fun isAdServiceReady(): Boolean {
        return ::adService.isInitialized
    }

    /**
     * Requires both a successful injection and a loaded user object. Callers then read user fields
     * without further null checks.
     */
    protected fun isUserServiceReady(): Boolean {
        return ::userService.isInitialized && userService.user != null
    }

    /**
     * Posts the back-navigation event, then disables itself so the dispatcher's onBackPressed
     * reaches the next callback or the default finish. Without disabling it, the call would
     * re-enter this handler. It is re-enabled afterwards for the next press.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            EventBus.getDefault().post(SHROnBackNavigationEvent())
            isEnabled = false
            onBackPressedDispatcher.onBackPressed()
            isEnabled = true
        }
    }

    /**
     * Injection comes first because setupAdService and setupShortcutsIfNeeded read injected
     * fields. Passing false means shortcuts are rebuilt only when none exist yet.
     */
    protected open fun initialActivity(scope: Scope) {
        initInject(scope)
        setupAdService()
        setupShortcutsIfNeeded(false)
    }

    /**
     * Takes a color resource and resolves it to a color int before passing it to ActionBarUtils
     * along with the title and up-button flag.
     */
    protected fun initActionBar(toolbar: Toolbar, @ColorRes actionBarColor: Int,
                                actionBarText: String, showHomeAsUp: Boolean) {
        ActionBarUtils.setRegularTextActionBar(
            this as AppCompatActivity, toolbar, actionBarText,
            ContextCompat.getColor(this, actionBarColor), showHomeAsUp
        )
    }

    /**
     * Injects at most once per activity lifetime. An IllegalStateException is logged and leaves
     * the fields unassigned, which the isInitialized checks elsewhere account for.
     */
    protected fun initInject(scope: Scope) {
        if (!isInjected) {
            try {
                Toothpick.inject(this, scope)
                isInjected = true
            } catch (e: IllegalStateException) {
                Log.e(TAG, "Error injecting dependencies: " + e.message)
                isInjected = false
            }
        }
    }

    /**
     * Takes an already resolved color int, unlike initActionBar, and applies it to both the
     * toolbar background and the status bar.
     */
    fun setActionBarColor(toolbar: Toolbar, @ColorInt actionBarColor: Int) {
        toolbar.setBackgroundColor(actionBarColor)
        ActionBarUtils.setStatusBarColor(this, actionBarColor)
    }

    /**
     * Binds ButterKnife views right after inflation, so subclasses using setContentView with a
     * layout id get their bindings automatically.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        ButterKnife.bind(this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so later getIntent calls see the newest launch data, not the
        // one that created the activity.
        setIntent(intent)
    }

    /**
     * Makes the status bar transparent and pads the given views by the current system-bar insets.
     * Only the top or bottom padding changes, and the insets are returned unconsumed. For example,
     * a 63 px status-bar inset sets the statusBar view's top padding to 63 px.
     */
    open fun setupWindowInsets(statusBar: View? = null, navBar: View? = null) {
        window.statusBarColor = Color.TRANSPARENT

        statusBar?.let { sb ->
            ViewCompat.setOnApplyWindowInsetsListener(sb) { v, insets ->
                val statusInset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
                v.setPadding(v.paddingLeft, statusInset, v.paddingRight, v.paddingBottom)
                insets
            }
        }

        navBar?.let { nb ->
            ViewCompat.setOnApplyWindowInsetsListener(nb) { v, insets ->
                val navInset = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, navInset)
                insets
            }
        }
    }

    /**
     * Wraps the incoming context with LocaleContextWrapper before attaching it, then lets
     * SplitCompat install split modules into this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
        SplitCompat.installActivity(this)
    }

    /**
     * Serves the narrowed context's resources in constrained landscape and the activity's own
     * resources otherwise.
     */
    override fun getResources(): Resources {
        val context = tabletConstrainedContext() ?: return super.getResources()
        return context.resources ?: super.getResources()
    }

    /**
     * Mirrors getResources, so theme attributes resolve against the same configuration as the
     * resources.
     */
    override fun getTheme(): Resources.Theme {
        val context = tabletConstrainedContext() ?: return super.getTheme()
        return context.theme ?: super.getTheme()
    }

    /**
     * Records the theme id so narrowed contexts built later get the same theme, and also applies
     * it to any narrowed context already cached.
     */
    override fun setTheme(resid: Int) {
        super.setTheme(resid)
        activityThemeResId = resid
        constrainedContext?.setTheme(resid)
    }

    /**
     * Copies the new configuration and drops the cached narrowed context before super runs. This
     * makes resource lookups during and after the change rebuild from the new values. The tablet
     * constraint is then reapplied and the layout mode compared.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        latestConfiguration = Configuration(newConfig)
        constrainedContext = null
        super.onConfigurationChanged(newConfig)
        PeakApplication.applyTabletConstraintToActivity(this)
        checkLayoutConfiguration()
    }

    /**
     * Default lets onResume show a pending rate-us prompt. Subclasses return false to keep it off
     * their screen.
     */
    protected open fun shouldShowPendingRateUsTrigger(): Boolean = true

    /**
     * Return true once the subclass has adapted to the new layout mode. Returning false keeps the
     * previous mode recorded, so the same change is reported again on the next check.
     */
    protected open fun onLayoutConfigurationChanged(): Boolean = true

    /**
     * Returns null outside constrained landscape and clears the cache. Otherwise it reuses the
     * cached context when its screen height and orientation match. If not, it builds a new context
     * whose width is forced to 450 dp. Example: a landscape configuration of 1280×800 dp yields a
     * context of 450×800 dp with the same orientation.
     */
    private fun tabletConstrainedContext(): Context? {
        if (isConstrainedContextInCreation) return null

        // Reads the activity's own resources through super, never the narrowed ones, so the
        // decision does not depend on its own output.
        val configuration = latestConfiguration ?: super.getResources().configuration
        if (!TabletLayout.isConstrainedLandscape(configuration)) {
            constrainedContext = null
            return null
        }

        // Width is not compared because every cached context has width 450. Only height and
        // orientation can make it stale.
        constrainedContext?.let { context ->
            val currentHeight = context.resources.configuration.screenHeightDp
            val currentOrientation = context.resources.configuration.orientation
            if (currentHeight == configuration.screenHeightDp && currentOrientation == configuration.orientation) {
                return context
            }
        }

        // Raised before createConfigurationContext and lowered in finally, so the guard is cleared
        // even if creation throws.
        isConstrainedContextInCreation = true
        try {
            val constrained = Configuration(configuration).apply {
                screenWidthDp = 450
            }
            val createdContext = createConfigurationContext(constrained)
            // The theme is applied only when one is known. A result of 0 leaves the new context
            // with its default theme.
            resolvedActivityThemeResId().takeIf { it != 0 }?.let { createdContext.setTheme(it) }
            constrainedContext = createdContext
            return createdContext
        } finally {
            isConstrainedContextInCreation = false
        }
    }

    /**
     * The first call only records the mode. After that, a flip between narrowed and full width is
     * offered to onLayoutConfigurationChanged. Example: recorded false, now true, and the subclass
     * returns false, so false stays recorded and the next resume asks again.
     */
    private fun checkLayoutConfiguration() {
        val constrained = tabletConstrainedContext() != null
        val previous = inflatedWidthConstrained

        if (previous == null || previous == constrained) {
            inflatedWidthConstrained = constrained
            return
        }

        if (onLayoutConfigurationChanged()) {
            inflatedWidthConstrained = constrained
        }
    }

    /**
     * Prefers the theme set through setTheme and falls back to the manifest theme for this
     * component. Any failure of the lookup yields 0.
     */
    private fun resolvedActivityThemeResId(): Int {
        if (activityThemeResId != 0) return activityThemeResId
        return try {
            packageManager.getActivityInfo(componentName, 0).themeResource
        } catch (t: Throwable) {
            0
        }
    }

    /**
     * Runs in both onCreate and onResume, and shows a non-cancelable popup whenever the user has
     * isAnagenixUser set and is not premium. Offline, the main button opens the no-network error
     * dialog. Online, it locks the button and calls updateUserSource. Success clears the flag and
     * restarts the app; failure restores the button and shows a toast.
     */
    private fun showAnagenixTrialEndedDialog() {
        if (::userService.isInitialized) {
            val user = userService.user
            if (user.isAnagenixUser && !user.isPremium) {
                val scratchesDialog = PopUpDialogHelper.createPartnerTrialEndedPopUp()
                scratchesDialog.isCancelable = false
                // The buttons are wired in the creation callback because the dialog's views exist
                // only once it is created.
                scratchesDialog.setOnDialogCreatedListener { dialog ->
                    val progressBar = dialog.progressBar
                    // Kept so the label can be restored after it is blanked to make room for the
                    // progress bar.
                    val mainButtonText = dialog.mainButton.text
                    dialog.mainButton.setOnClickListener {
                        if (!sessionManager.checkInternetConnection()) {
                            displayErrorDialog(
                                false, R.string.login_error_nonetwork, R.string.login_error_nonetwork_title,
                                R.string.account_logout_error_button, 0
                            )
                        } else {
                            // Disabled while the request is in flight so repeated taps cannot send
                            // more updates.
                            dialog.mainButton.isEnabled = false
                            progressBar?.visibility = View.VISIBLE
                            dialog.mainButton.text = ""
                            sessionManager.updateUserSource(899, object : SHRSessionManager.OnUserSourceUpdateListener {
                                override fun onUserSourceUpdateSuccess() {
                                    // Switches back to the main thread before touching views,
                                    // whichever thread delivers the session manager's callback.
                                    runOnUiThread {
                                        progressBar?.visibility = View.GONE
                                        dialog.mainButton.text = mainButtonText
                                        userService.user.isAnagenixUser = false //Reset anagenix user flag so that it won't be checked anymore
                                        // Allowing state loss lets the dismissal go through even
                                        // if the activity's state has already been saved.
                                        dialog.dismissAllowingStateLoss()
                                        context?.let {
                                            restartApp(it)
                                        }
                                    }
                                }

                                // On failure, the flag stays set and the dialog stays open with
                                // the button usable, so the user can retry.
                                override fun onUserSourceUpdateFailed(errorCode: Int) {
                                    runOnUiThread {
                                        progressBar?.visibility = View.GONE
                                        dialog.mainButton.text = mainButtonText
                                        dialog.mainButton.isEnabled = true
                                        Toast.makeText(this@SHRBaseActivity, getString(R.string.download_resource_failed_generic_error_message), Toast.LENGTH_LONG).show()
                                    }
                                }
                            })
                        }
                    }
                }
                scratchesDialog.show(supportFragmentManager, "partnerTrialEnded")
            }
        }
    }

    /**
     * Closes the application scope so injected services are rebuilt. It then starts SplashActivity
     * in a cleared new task with the logout extra set to true.
     */
    private fun restartApp(context: Context) {
        Toothpick.closeScope(context.applicationContext)
        val i = Intent(context, SplashActivity::class.java)
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        i.putExtra("logout", true)
        context.startActivity(i)
    }

    /**
     * Announces this screen only after a successful injection. The hidden event in onPause has no
     * such check.
     */
    protected fun onEventResume() {
        if (this.isInjected) {
            EventBus.getDefault().post(SHROnScreenShownEvent(this))
        }
    }

    override fun onResume() {
        super.onResume()
        // Checks the layout mode on every resume to catch width changes that happened while the
        // activity was not in front.
        checkLayoutConfiguration()
        if (::rateUsSessionTracker.isInitialized) {
            rateUsSessionTracker.onAppForegrounded()
        }
        // A pending rate-us prompt is shown only when the controller was injected and the subclass
        // permits it.
        if (::rateUsController.isInitialized && shouldShowPendingRateUsTrigger()) {
            rateUsController.tryShowPendingTrigger(this)
        }
        
        onEventResume()

        // Show popup only if Anagenix user has trial ended
        showAnagenixTrialEndedDialog()

        // Adjust gets lifecycle calls only after onCreate has set the callback parameter for a
        // known user.
        if (applicationContext is PeakApplication) {
            val mApp = applicationContext as PeakApplication
            if (mApp.isAdjustCallbackParamSet) {
                PeakLog.debug(TAG, null, " Adjust.onResume() called")
                Adjust.onResume()
            }
        }

        syncUserDetailsAndUpdateUserProperties()

        PeakLog.debug(TAG, null, "PreferenceHelper.isTermsShownToPlayer(this) = " + PreferenceHelper.isTermsShownToPlayer(this))
        // Shown when PreferenceHelper says the terms were not yet shown, and only if this instance
        // has not opened the dialog already.
        if (!PreferenceHelper.isTermsShownToPlayer(this) && !isTermsChangedDialogOpen) {
            showTermsChangedDialog()
        }
        resetGameFiltersIfAnagenixUser()
    }

    /**
     * Runs on every resume, so flagged users have the game filters cleared again even if they were
     * changed elsewhere.
     */
    protected fun resetGameFiltersIfAnagenixUser() {
        if (::userService.isInitialized && userService.user.isAnagenixUser) {
            //Anagenix user must not have the Dyslexic or Dyscalculic applied in the games.
            resetGameFilters()
        }
    }

    /**
     * Clears the colorblind, dyslexic, dyscalculic and not-language-fluent flags on the in-memory
     * user. Subclasses may override it to do more or less.
     */
    protected open fun resetGameFilters() {
        userService.user.setColorblind(false)
        userService.user.setDyslexic(false)
        userService.user.setDyscalculic(false)
        userService.user.setNotLanguageFluent(false)
    }

    /**
     * Sends the current user details under the screen id WelcomeFragment. On success, while
     * context is set, it may log the login event, then updates the A/B test, creation-time and
     * user-source properties and refreshes the acquisition-type property. The response is merged
     * into the stored user even without a context. Both failure callbacks do nothing.
     */
    private fun syncUserDetailsAndUpdateUserProperties() {
        // Sync user details with the server, then refresh analytics user properties
        if (::userService.isInitialized && userService?.user != null) {
            val details = userService?.buildUserDetailsRequest()
            sessionManager.updateUser(details, object : OnUserDetails {
                override fun onUserDetailsSuccess(userResponse: SharperUserResponse?, screenId: String?) {
                    context?.let { ctx ->
                        val mApp = applicationContext
                        if (mApp is PeakApplication) {
                            // sendLoginEventIfEligible repeats the PeakApplication check itself
                            // and returns early for any other application type.
                            sendLoginEventIfEligible()
                        }
                        setHistoricalAbTestsUserProperty(FirebaseAnalytics.getInstance(ctx))
                        setCurrentAbTestsUserProperty(FirebaseAnalytics.getInstance(ctx))

                        userResponse?.let {
                            FirebaseAnalytics.getInstance(ctx)
                                .setUserProperty("userid_creation_time", it.creationTime.toString())
                            // The numeric user source is mapped through USER_SOURCE_MAP. Sources
                            // not in the map are reported as regular user.
                            FirebaseAnalytics.getInstance(ctx)
                                .setUserProperty("user_source", SHRUserService.USER_SOURCE_MAP[userService?.user?.userSource] ?: "regular user")
                        }

                        FTUEUserSegmentResolver.refreshAcquisitionTypeUserProperty()
                    }

                    // Runs outside the context check, so the local user is updated even if the
                    // context-dependent steps were skipped.
                    userResponse?.let {
                        userService?.mergeUser(it)
                    }
                }

                override fun onUserDetailsFailed(errorCode: Int) {
                }

                override fun onUserDetailsFailed(exception: SHRIdentityException?) {
                }
            }, "WelcomeFragment")
        }
    }

    /**
     * Gathers remote-config values whose keys start with android_experiment_config, ignoring case.
     * Blank values and none are dropped, and the rest are ordered by the first digit run in each,
     * highest first. Example: exp_12_b, exp_7_a and control give 12, 7 and 0, producing
     * exp_12_b,exp_7_a,control. Digit runs too long for an Int count as 0. With nothing left, the
     * property is set to none.
     */
    fun setCurrentAbTestsUserProperty(firebaseAnalytics: FirebaseAnalytics) {
        val remoteConfig = SHRFirebaseApp.getInstance().remoteConfig

        // Collect all experiment values that start with key prefix
        val relevantValues = remoteConfig.getAll().keys
            .filter { it.startsWith("android_experiment_config", ignoreCase = true) }
            .map { remoteConfig.getString(it).trim() }
            .filter { it.isNotEmpty() && !it.equals("none", ignoreCase = true) }

        // Sort by the first number found in each value, highest first
        val combinedValues = relevantValues
            .sortedByDescending { Regex("\\d+").find(it)?.value?.toIntOrNull() ?: 0 }
            .joinToString(",")

        if (combinedValues.isNotNullOrEmpty()) {
            firebaseAnalytics.setUserProperty("current_ab_tests", combinedValues)
        } else {
            firebaseAnalytics.setUserProperty("current_ab_tests", "none")
        }
        Log.d("home_fragment", "Combined Current Experiment IDs: $combinedValues")
    }

    /**
     * Reverses the user's comma-separated A/B test list and keeps the first five entries after
     * trimming. Example: a,b,c,d,e,f,g becomes g,f,e,d,c. A null or blank list sets all_ab_tests
     * to none.
     */
    fun setHistoricalAbTestsUserProperty(firebaseAnalytics : FirebaseAnalytics) {
        val abTests = userService?.user?.getAllAbTests()
        PeakLog.debug("home_fragment", null, "setServerAbTestsUserProperty Ab Tests from Backend: ${abTests}")

        if (!abTests.isNullOrBlank()) {
            val latestValues = abTests
                .split(',')
                .map { it.trim() }
                .reversed()
                .take(5)
                .joinToString(",")

            PeakLog.debug("home_fragment", null, "setServerAbTestsUserProperty: $latestValues")
            firebaseAnalytics.setUserProperty("all_ab_tests", latestValues)
        } else {
            firebaseAnalytics.setUserProperty("all_ab_tests", "none")
        }
    }

    /**
     * The user's isNew value is passed to the dialog as is_new_arg when a user exists. The dialog
     * cannot be dismissed by back or outside taps. If userService was never injected, nothing is
     * shown and the flag stays false, so the next resume tries again.
     */
    private fun showTermsChangedDialog() {
        PeakLog.debug(TAG, null, "showTermsChangedDialog! isTermsChangedDialogOpen = $isTermsChangedDialogOpen")
        if (::userService.isInitialized) {
            PeakLog.debug(TAG, null, "OnResume Is User new - " + (userService?.user != null && userService?.user?.isNew == 1))
            val log = Bundle()
            userService.user?.let { log.putInt("is_new_arg", it.isNew) }
            val privacyPolicyFragment = TermsChangedDialog()
            privacyPolicyFragment.arguments = log
            privacyPolicyFragment.isCancelable = false
            privacyPolicyFragment.show(supportFragmentManager, "TermsChangedDialog")
            isTermsChangedDialogOpen = true
        } else {
            PeakLog.debug(TAG, null, "UserService is not initialized")
        }
    }

    /**
     * Logs a login only right after the app came to the foreground or the player logged in, and
     * never from SplashActivity. Those flags therefore survive until a later activity handles
     * them. Both flags are cleared after logging, so each foreground or login event produces one
     * login record.
     */
    private fun sendLoginEventIfEligible() {
        val mApp = applicationContext as? PeakApplication ?: return
        val isAppEnteringForeground = mApp.appJustEnteredForeground
        val isPlayerLoggedIn = mApp.playerJustLoggedIn
        val analyticsUtils = AnalyticsUtils(mApp)

        if (isAppEnteringForeground || isPlayerLoggedIn) {
            // Only logs login information if it's not the splash screen
            if (this !is SplashActivity) {
                analyticsUtils.saveLastLoginTimeInMillis()

                PeakEventLoggerForUA.logLogin(isPlayerLoggedInWithAuthentication())

                val isWebUser = userService?.user?.isWebUser ?: false
                FirebaseAnalytics.getInstance(this).setUserProperty("is_web_user", isWebUser.toString())

                val isEmailConnected = userService?.user?.getEmail().isNotNullOrEmpty()
                FirebaseAnalytics.getInstance(this).setUserProperty("email_connected", isEmailConnected.toString())

                FTUEUserSegmentResolver.refreshAcquisitionTypeUserProperty()

                PeakLog.debug("AuthTag", null, "BaseActivity serverTimestamp: ${userService.user.serverTimestamp}")
                // Defaults to 0 when the user or its timestamp is missing. The debug line above
                // reads it without that default.
                val serverTimestamp = userService?.user?.serverTimestamp ?: 0L
                val familyBBUID = PreferenceHelper.getFamilyParentBBUID(mApp)

                firebaseAnalyticsLogger.log(Login(this, familyBBUID, serverTimestamp))

                mApp.appJustEnteredForeground = false
                mApp.playerJustLoggedIn = false
            }
        }
    }

    /**
     * Configures Adjust for production with background sending and cost data. Attribution changes
     * are passed to FTUEUserSegmentResolver, while session and event results are only logged.
     * After Adjust.onCreate it registers the push token and starts install-referrer reporting,
     * both asynchronously.
     */
    private fun setupAdjust() {
        // Replace with your App Token and Environment.
        PeakLog.debug("PeakApplication", null, "[step] app-8: setupAdjust")
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION)
        config.setSendInBackground(true)
        config.setNeedsCost(true)
        // set delegates
        config.setOnAttributionChangedListener { attribution ->
            PeakLog.debug("PeakApplication", null, "Attribution: $attribution")

            FTUEUserSegmentResolver.handleAttribution(attribution)
        }

        config.setOnSessionTrackingSucceededListener { session ->
            PeakLog.debug("PeakApplication", null, "Session Success: $session")
        }
        config.setOnSessionTrackingFailedListener { session ->
            PeakLog.debug("PeakApplication", null, "Session Failure: $session")
        }
        config.setOnEventTrackingSucceededListener {
            PeakLog.debug("PeakApplication", null, "Event Success: $it")
        }
        config.setOnEventTrackingFailedListener {
            PeakLog.debug("PeakApplication", null, "Event Failure: $it")
        }

        Adjust.onCreate(config)

        setPushTokenForAdjust()
        setupInstallReferrerClient()
    }

    /**
     * True when the user has a Facebook id via hasFbId, an id via hasLineId, or a non-empty email.
     * Without a loaded user it is false.
     */
    private fun isPlayerLoggedInWithAuthentication(): Boolean {
        return isUserServiceReady() && (userService.user.hasFbId()
                || userService.user.hasLineId()
                || userService.user.getEmail().isNotNullOrEmpty())
    }

    /**
     * The toolbar up button goes through the back dispatcher, so it posts the same back-navigation
     * event as a hardware back press.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Mirrors onResume: it marks the rate-us session as backgrounded, forwards the pause to Adjust
     * under the same flag, and then announces that the screen is hidden.
     */
    override fun onPause() {
        super.onPause()
        if (::rateUsSessionTracker.isInitialized) {
            rateUsSessionTracker.onAppBackgrounded()
        }

        if (applicationContext is PeakApplication) {
            val mApp = applicationContext as PeakApplication
            if (mApp.isAdjustCallbackParamSet) {
                PeakLog.debug(TAG, null, " Adjust.onPause() called")
                Adjust.onPause()
            }
        }

        EventBus.getDefault().post(SHROnScreenHiddenEvent(this))
    }

    /**
     * Removes pending referrer retries before closing the activity scope, so no delayed attempt
     * runs against a destroyed activity.
     */
    override fun onDestroy() {
        isInjected = false
        referrerRetryHandler.removeCallbacksAndMessages(null)
        Toothpick.closeScope(this)
        super.onDestroy()
    }

    override fun onIAMButtonClickedOrDismissed() {
        // Optional: logic after in-app button interaction
    }

    /**
     * A reward of -1 marks the ad service as not yet handled. It is started only when the user has
     * a bbUid, and reward is then set to 1 either way. Later calls on the same adService instance
     * therefore skip the block.
     */
    protected fun setupAdService() {
        if (::adService.isInitialized) {
            if (adService.reward == -1) {
                if (userService.user != null) {
                    if (userService.user.bbUid != null) {
                        startAdService()
                    }
                }
                adService.reward = 1
            }
        } else {
            PeakLog.error(TAG, null, "adService is not initialized")
        }
    }

    /**
     * The callers check that bbUid is non-null before this runs.
     */
    private fun startAdService() {
        val bbUID = userService.user.bbUid
        adService.startWithUserId(this, bbUID!!)
    }

    /**
     * Requires API 25 or higher. Dynamic shortcuts are rebuilt when none exist or forceSetup is
     * true, and only once nbWorkoutDone exceeds 1. Malformed entries and the workout shortcut
     * meant for the other premium state are skipped. All existing shortcuts are enabled at the end
     * even when nothing was rebuilt.
     */
    fun setupShortcutsIfNeeded(forceSetup: Boolean) {
        if (this::shortcutsController.isInitialized) {
            shortcutsController?.let { controller ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    val existingShortcuts = shortcutsController.allExistingShortcuts
                    val needsRefresh = existingShortcuts.isNullOrEmpty() || forceSetup

                    // Add workout shortcut only after second workout session
                    if (needsRefresh && userService.user.nbWorkoutDone > 1) {
                        // Build and add dynamic shortcuts based on config
                        val shortcutList = shortcutsFactory.buildShortcutList(this, userService, shortcutsConfigRepository)
                        if (!shortcutList.isNullOrEmpty()) {
                            for (shrShortcut in shortcutList) {
                                if (shortcutsFactory.checkShortcutIsWellFormed(shrShortcut)) {
                                    val shortcutId = shrShortcut.id

                                    // If user is premium, only add the "workout_pro" shortcut
                                    if (userService.user.isPremium && shortcutId.equals(WORKOUT_SHORTCUT_ID_FREE_USERS, ignoreCase = true)) {
                                        continue
                                    }
                                    // If user is NOT premium, only add the "workout_free" shortcut
                                    if (!userService.user.isPremium && shortcutId.equals(WORKOUT_SHORTCUT_ID_PRO_USERS, ignoreCase = true)) {
                                        continue
                                    }

                                    // Add the shortcut (it made it past both checks)
                                    controller.addDynamicShortcut(this, shrShortcut)
                                }
                            }
                        }
                    }
                    // Enable all existing (static or dynamic) shortcuts
                    controller.enableAllExistingShortcuts()
                }
            }
        } else {
            PeakLog.error(TAG, null, "shortcutsController not initialized yet!")
        }
    }

    /**
     * Uses the concrete subclass's simple name, so each screen reports its own class name.
     */
    override fun getScreenId(): String {
        return this::class.java.simpleName
    }

    /**
     * Shows the no-network message with no retry button. Labels of 0 leave the button text to the
     * dialog's arguments helper.
     */
    fun displayConnectionOrNetworkErrorDialog() {
        displayErrorDialog(
            displayRetryButton = false,
            errorMessage = R.string.login_error_nonetwork,
            dialogTitle = R.string.login_error_nonetwork_title,
            buttonLabel = 0, retryButtonLabel = 0
        )
    }

    /**
     * Reuses a dialog already present under the error tag after removing it, or creates a new
     * SHRSignUpErrorDialog. It then sets fresh arguments and adds it again. IllegalStateException
     * from the fragment manager is logged and the dialog is not shown.
     */
    open fun displayErrorDialog(
        displayRetryButton: Boolean,
        errorMessage: Int,
        dialogTitle: Int,
        buttonLabel: Int,
        retryButtonLabel: Int
    ) {
        try {
            var errorDialog = supportFragmentManager.findFragmentByTag(ERROR_DIALOG_TAG) as DialogFragment?
            if (errorDialog == null) {
                errorDialog = SHRSignUpErrorDialog()
            } else {
                supportFragmentManager.beginTransaction()
                    .remove(errorDialog)
                    .commit()
                // Runs the removal immediately so the same instance is fully detached before being
                // added again under the same tag.
                supportFragmentManager.executePendingTransactions()
            }
            startFragmentTransaction(
                errorDialog,
                displayRetryButton,
                errorMessage,
                dialogTitle,
                buttonLabel,
                retryButtonLabel
            )
        } catch (e: IllegalStateException) {
            PeakLog.error(TAG, e)
        }
    }

    override fun onErrorDialogBackButton() {
        // No Implementation.
        // To be implemented by the subclass.
    }

    /**
     * Arguments are always set. The add is skipped while finishing and otherwise committed
     * allowing state loss, so it does not throw after the activity's state is saved.
     */
    protected fun startFragmentTransaction(
        errorDialog: DialogFragment,
        displayRetryButton: Boolean,
        errorMessage: Int,
        dialogTitle: Int,
        buttonLabel: Int,
        retryButtonLabel: Int
    ) {
        ErrorDialogHelper.setDialogArguments(
            errorDialog, displayRetryButton,
            errorMessage, dialogTitle, buttonLabel, retryButtonLabel
        )
        // Don't add the dialog while the activity is finishing
        if (!isFinishing) {
            val errorDialogTransaction = supportFragmentManager.beginTransaction()
            errorDialogTransaction.add(errorDialog, ERROR_DIALOG_TAG)
            errorDialogTransaction.commitAllowingStateLoss()
        }
    }

    override fun onErrorDialogClickPositiveButton() {
        // No Implementation.
        // To be implemented by the sub-class.
    }

    override fun onErrorDialogClickNeutralButton() {
        // No Implementation.
        // To be implemented by the sub-class.
    }

    /**
     * Resolves the platform transparent color to a color int.
     */
    protected fun getTransparentColor(): Int {
        return ContextCompat.getColor(this, android.R.color.transparent)
    }

    /**
     * Fetches the Firebase Cloud Messaging token asynchronously. Only a successful result is
     * passed to Adjust, and failures are ignored.
     */
    private fun setPushTokenForAdjust() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val tokenFromFCM = task.result
                PeakLog.debug("SHRFirebaseApp", null,
                    "setPushTokenForAdjust OnCompleteListener Current FCM Token received"
                )
                Adjust.setPushToken(tokenFromFCM, applicationContext)
            }
        }
    }

    /**
     * OK reads the referrer, logs its fields, adds it as an Adjust session parameter and ends the
     * connection. Unsupported and unknown codes just end the connection. Service-unavailable and
     * disconnects go to retryConnection, which calls this method again after a delay. Exceptions
     * from startConnection are logged.
     */
    private fun setupInstallReferrerClient() {
        // A new client is built on every attempt, including retries, after ending the previous
        // client's connection and replacing its reference.
        referrerClient?.endConnection()
        referrerClient = InstallReferrerClient.newBuilder(this@SHRBaseActivity).build()
        referrerClient?.run {
            try {
                startConnection(object : InstallReferrerStateListener {
                    override fun onInstallReferrerSetupFinished(responseCode: Int) {
                        when (responseCode) {
                            InstallReferrerClient.InstallReferrerResponse.OK -> {
                                PeakLog.debug("PeakApplication", null, "InstallReferrer setup finished successfully")
                                try {
                                    // DeadObjectException is caught apart from other exceptions,
                                    // but both are only logged. The finally block ends the
                                    // connection in every case.
                                    val referrerInstallData = referrerClient?.installReferrer

                                    val referrerUrl = referrerInstallData?.installReferrer
                                    val referrerClickTime = referrerInstallData?.referrerClickTimestampSeconds
                                    val appInstallTime = referrerInstallData?.installBeginTimestampSeconds
                                    val instantExperienceLaunched = referrerInstallData?.googlePlayInstantParam

                                    PeakLog.debug("Adjust", null, "Referrer URL: $referrerUrl")
                                    PeakLog.debug("Adjust", null, "Click Time: $referrerClickTime")
                                    PeakLog.debug("Adjust", null, "Install Time: $appInstallTime")
                                    PeakLog.debug("Adjust", null, "Instant Experience Launched: $instantExperienceLaunched")

                                    // Send referrer information to Adjust
                                    Adjust.getDefaultInstance().addSessionCallbackParameter("referrer", referrerUrl)
                                    PeakLog.debug("Adjust", null, "Referrer information sent to Adjust")
                                } catch (e: DeadObjectException) {
                                    // Catch the DeadObjectException
                                    PeakLog.error("Adjust", null,
                                        "Error retrieving install referrer information: ${e.message}"
                                    )
                                } catch (e: Exception) {
                                    PeakLog.error("Adjust", null,
                                        "Error retrieving install referrer information: ${e.message}"
                                    )
                                } finally {
                                    referrerClient!!.endConnection()
                                }
                            }

                            InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED -> {
                                PeakLog.error("Adjust", null, "InstallReferrer API not supported on this device")
                                referrerClient!!.endConnection()
                            }

                            InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE -> {
                                PeakLog.error("Adjust", null, "InstallReferrer service unavailable")
                                retryConnection() // Retry the connection if the service is unavailable
                            }

                            else -> {
                                PeakLog.error("Adjust", null,
                                    "InstallReferrer setup finished with unexpected response code: $responseCode"
                                )
                                referrerClient!!.endConnection()
                            }
                        }
                    }

                    override fun onInstallReferrerServiceDisconnected() {
                        PeakLog.debug("Adjust", null, "InstallReferrer service disconnected. Trying to reconnect...")
                        retryConnection() // Retry the connection if the service is disconnected
                    }
                })
            } catch (e: IllegalStateException) {
                PeakLog.error("Adjust", null, "Install Referrer IllegalStateException: ${e.message}")
            } catch (e: Exception) {
                PeakLog.error("Adjust", null, "Install Referrer IllegalStateException: ${e.message}")
            }
        }
    }

    /**
     * Handles reconnection attempts with a retry limit.
     * If max retry attempts are reached, logs an error.
     * Uses a delay before retrying to prevent rapid reconnection attempts.
     */
    private fun retryConnection() {
        try {
            // Each retry increments the shared counter and calls setupInstallReferrerClient after
            // 2000 ms. Example: three service-unavailable responses schedule attempts 1, 2 and 3,
            // and the fourth failure logs the limit and ends the connection.
            if (retryCount < maxRetryCount) {
                retryCount++
                val handler = referrerRetryHandler
                handler.postDelayed({
                    // The delayed attempt is dropped if the activity was destroyed while it
                    // waited.
                    if (isDestroyed) return@postDelayed
                    PeakLog.debug("Adjust", null, "Retrying InstallReferrer connection... Attempt: $retryCount")
                    setupInstallReferrerClient()
                }, delayMilliSecs)
            } else {
                PeakLog.error("Adjust", null, "Max retry attempts reached. Could not establish InstallReferrer connection.")
                referrerClient?.endConnection()
            }
        } catch (e: Exception) {
            PeakLog.error("Adjust", null, "retry install referrer issue ${e.message}")
        }
    }
}
