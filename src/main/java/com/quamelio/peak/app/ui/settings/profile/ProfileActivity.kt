/*
 * Shows the profile screen inside the bottom-navigation shell: a collapsing header and a
 * RecyclerView of setting rows. The header's colors and text depend on whether the user has
 * registered and completed their profile. Two view models feed it: a ProductsLoaded state from
 * ProductsViewModel rebuilds the row list through loadContent, and DefaultUpsellViewModel states
 * drive the progress dialog, the purchase confirmation and the billing error popups through
 * processState. Lifecycle order matters: onCreate binds views and view models, onStart creates a
 * fresh adapter and fills it, and onResume reloads products, redraws the header, preloads a
 * rewarded ad and caches the active subscription's ids and price on the application object.
 * Scrolling the app bar fades the name block and toolbar title, the edit button plays a circular
 * reveal before opening registration or profile editing, and logout starts from a confirmation
 * popup or a successful delete-account result.
 */
package com.quamelio.peak.app.ui.settings.profile

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AlphaAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.quamelio.peak.app.PeakApplication
import com.quamelio.peak.app.R
import com.quamelio.peak.app.UtilKotlin
import com.quamelio.peak.app.data.help.FeedbackConfigurationHelper
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.devconsole.DevMode
import com.quamelio.peak.app.flowcontroller.devconsole.IDevConsoleController
import com.quamelio.peak.app.flowcontroller.logout.ILogoutFlowListener
import com.quamelio.peak.app.flowcontroller.logout.SHRLogoutController
import com.quamelio.peak.app.model.abtesting.GuestLoginUtils
import com.quamelio.peak.app.model.advertising.IRequestVideoListener
import com.quamelio.peak.app.model.advertising.controller.SHRAdController
import com.quamelio.peak.app.model.advertising.rewardedvideo.request.RewardedVideoData
import com.quamelio.peak.app.model.advertising.service.SHRAdConsentService
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.app.model.billing.exception.SHRBillingException
import com.quamelio.peak.app.model.family.SHRFamilyMembershipStatus
import com.quamelio.peak.app.model.family.service.IFamilyService
import com.quamelio.peak.app.model.game.IGameService
import com.quamelio.peak.app.model.notification.service.INotificationService
import com.quamelio.peak.app.model.seasonal.SeasonalGameVariableProvider
import com.quamelio.peak.app.model.user.details.UserDetailsHolder
import com.quamelio.peak.app.model.user.details.isProfileComplete
import com.quamelio.peak.app.model.workout.WorkoutIdHelper
import com.quamelio.peak.app.model.workout.group.SHRWorkoutPlanGroupRegistry
import com.quamelio.peak.app.model.workout.session.IWorkoutSessionService
import com.quamelio.peak.app.rpc.auditchange.SHRAuditChangeQueue
import com.quamelio.peak.app.rpc.authentication.AuthenticationRequestManager
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog
import com.quamelio.peak.app.ui.billingnew.viewmodel.DefaultUpsellViewModel
import com.quamelio.peak.app.ui.billingnew.viewmodel.ProductsViewModel
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.extensions.stopObserving
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.general.activity.SHRBottomNavBarActivity
import com.quamelio.peak.app.ui.general.dialog.ErrorDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.dialog.PopUpDialogHelper
import com.quamelio.peak.app.ui.settings.dialog.SHRFilterSettingsDialog
import com.quamelio.peak.app.ui.settings.profile.adapter.IFilterPreferenceChangeListener
import com.quamelio.peak.app.ui.settings.profile.adapter.IProfileItemListener
import com.quamelio.peak.app.ui.settings.profile.adapter.IRestorePurchaseListener
import com.quamelio.peak.app.ui.settings.profile.adapter.SHRProfileItemAdapter
import com.quamelio.peak.app.ui.settings.profile.content.ContactProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.HelpProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.ManageConsentAdsItem
import com.quamelio.peak.app.ui.settings.profile.content.OpenSourceLicensesProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.ResetProgressProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.RestorePurchaseProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRBaseProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRBbuidProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRColorblindProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRDeleteProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRDevConsoleProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRDyslexicProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHREditProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHREmailProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRFacebookProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRFamilyPlanProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRHeaderProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRInstagramProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRLanguageGamesProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRLanguageSwitchProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRLinkWebAccountProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRLogoutProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRProProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRRateUsProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRReferralProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRRemindersProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRScienceProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRSignInProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRSoundsProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.SHRTwitterProfileItem
import com.quamelio.peak.app.ui.settings.profile.content.UpgradeToProProfileItem
import com.quamelio.peak.app.ui.settings.profile.delete.account.DeleteAccountHelper
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.games.utils.ResUtils
import com.quamelio.peak.common.games.utils.sound.SHRSoundManager
import com.quamelio.peak.common.util.extensions.equalsIgnoreCase
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.billing.model.BillingStatus
import com.quamelio.peak.domain.billing.purchase.model.BillingModule
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveMonthlySubscriptionUseCase
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveWeeklySubscriptionUseCase
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import com.quamelio.peak.domain.favorites.usecase.FavoritesInteractor
import com.quamelio.peak.ui.components.recyclerview.animation.SHRLottieRecyclerViewScrollListener
import com.quamelio.peak.ui.components.util.toolbar.ActionBarUtils
import com.quamelio.peak.ui.components.util.view.TitleAnimation
import com.quamelio.peak.ui.components.util.view.dpToPx
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import net.lorlanor.peakalytics.enums.SHRGuestLoginUserDetailsSource
import net.lorlanor.peakalytics.enums.SHRLoginSource
import net.lorlanor.peakalytics.event.SHREventAction
import toothpick.Toothpick

/**
 * Implements many listener interfaces so that rows, dialogs, the app bar, the edit button, the
 * logout controller and the ad controller all call back into this activity. Rows built in
 * loadContent receive the activity itself as their listener.
 */
class ProfileActivity : SHRBottomNavBarActivity(),
        ILogoutFlowListener,
        IProfileItemListener,
        IFilterPreferenceChangeListener,
        ErrorDialog.ErrorDialogListener,
        IRestorePurchaseListener,
        AppBarLayout.OnOffsetChangedListener,
        View.OnClickListener,
        PopUpDialog.Listener,
        IRequestVideoListener {

    @Inject
    lateinit var logoutController: SHRLogoutController

    @Inject
    lateinit var authenticationRequestManager: AuthenticationRequestManager

    @Inject
    lateinit var ftueController: SHRFTUEController

    /**
     * Not injected: onCreate creates it through ViewModelProvider with the Toothpick-provided
     * factory. Its state stream is what processState reacts to.
     */
    private lateinit var purchaseViewModel: DefaultUpsellViewModel

    @Inject
    lateinit var soundManager: SHRSoundManager

    @Inject
    lateinit var gameService: IGameService

    @Inject
    lateinit var notificationService: INotificationService

    @Inject
    lateinit var familyService: IFamilyService

    @Inject
    lateinit var workoutSessionService: IWorkoutSessionService

    @Inject
    lateinit var workoutIdHelper: WorkoutIdHelper

    @Inject
    lateinit var workoutPlanGroupRegistry: SHRWorkoutPlanGroupRegistry

    @Inject
    lateinit var seasonalGameVariableProvider: SeasonalGameVariableProvider

    @Inject
    lateinit var feedbackConfigurationHelper: FeedbackConfigurationHelper

    @Inject
    lateinit var userDetailsHolder: UserDetailsHolder

    @Inject
    lateinit var adController: SHRAdController

    @Inject
    lateinit var adConsentService: SHRAdConsentService

    @Inject
    lateinit var auditChangeQueue: SHRAuditChangeQueue

    /**
     * These use cases are called like functions, for example getActiveSubscription(), and the code
     * treats a null result as "no such subscription".
     */
    @Inject
    lateinit var getActiveSubscription: GetActiveSubscriptionPurchaseUseCase

    @Inject
    lateinit var getActiveMonthlySubscription: GetActiveMonthlySubscriptionUseCase

    @Inject
    lateinit var getActiveWeeklySubscription: GetActiveWeeklySubscriptionUseCase

    /**
     * Handed to UtilKotlin.queryProductDetails to look up the price of the active subscription.
     */
    @Inject
    lateinit var billingClient: BillingClient

    @Inject
    lateinit var favoritesInteractor: FavoritesInteractor

    @Inject
    lateinit var purchasesRepository: PurchasesRepository

    @Inject
    lateinit var devConsoleController: IDevConsoleController

    /**
     * All view fields are bound with findViewById in onCreate after setContentView; touching one
     * earlier throws because they are lateinit.
     */
    private lateinit var contentRecyclerView: RecyclerView
    private lateinit var editFloatingActionButton: FloatingActionButton
    private lateinit var appbarLayout: AppBarLayout
    private lateinit var collapsingToolbarLayout: CollapsingToolbarLayout
    private lateinit var headerRevealTarget: View
    private lateinit var nameTextView: TextView
    private lateinit var nameLinearLayout: View
    private lateinit var registrationDateTextView: TextView
    private lateinit var profilePictureImageView: ImageView
    private lateinit var toolbarTitleTextView: TextView
    private lateinit var profilePictureWarningSign: View
    private lateinit var fabAnchor: View
    private lateinit var toolbar: View
    /**
     * The as? cast yields null when the application is not a PeakApplication, and every
     * appContext?. call then skips storing SKU and price data without failing.
     */
    private val appContext by lazy { applicationContext as? PeakApplication }

    private lateinit var productsViewModel: ProductsViewModel

    /**
     * Replaced by a new list on each loadContent call, and that list is handed to the adapter.
     */
    private lateinit var items: ArrayList<SHRBaseProfileItem>
    /**
     * Stays null until setupView runs in onStart; while null, the adapter?. calls in loadContent
     * and refreshItem do nothing.
     */
    private var adapter: SHRProfileItemAdapter? = null
    /**
     * Lazy, so the same instance is returned each time; setupView can remove and re-add it on
     * every onStart without stacking duplicate scroll listeners.
     */
    private val lottieScrollListener by lazy {
        SHRLottieRecyclerViewScrollListener(R.id.pro_banner_lottieanimationview)
    }
    /**
     * Tracks whether the collapsed toolbar title is shown. It starts false to match setupHeader,
     * which hides the title at once.
     */
    private var mIsTheTitleVisible: Boolean = false
    /**
     * Tracks whether the expanded name block is shown. Together with the flag above, it makes the
     * fade animations run only when a threshold is crossed, not on every offset callback.
     */
    private var mIsTheTitleContainerVisible = true

    /**
     * Holds the single loading dialog this activity shows; displayProgressDialog dismisses any
     * previous one before replacing it.
     */
    private var progressDialog: SHRLoadingDialog? = null

    /**
     * Re-read from the current user on every access, so a registration made elsewhere is picked up
     * the next time the list or header is built.
     */
    private val hasUserRegistered: Boolean
        get() = userService.getUser().hasRegistered()

    private val hasUserNotRegistered: Boolean
        get() = !hasUserRegistered

    /**
     * Also evaluated live; used with hasUserNotRegistered to decide whether the sign-in row
     * appears.
     */
    private val isUserNotPremium: Boolean
        get() = !userService.getUser().isPremium

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)

        // The factory comes from the application-wide Toothpick scope, so both view models are
        // created by the same factory and scoped to this activity.
        productsViewModel = ViewModelProvider(
                this,
                Toothpick.openScope(application).getInstance(
                        PeakViewModelFactory::class.java
                ),
        )[ProductsViewModel::class.java]

        // Rebuilds the list once products arrive, so the upgrade row is created with the loaded
        // yearly, monthly and weekly products.
        observe(this, productsViewModel.state) { state ->
            if (state == ProductsViewModel.State.ProductsLoaded) {
                loadContent()
            }
        }

        purchaseViewModel = ViewModelProvider(
                this,
                Toothpick.openScope(application).getInstance(
                        PeakViewModelFactory::class.java
                )
        )[DefaultUpsellViewModel::class.java]

        // Every purchase or restore state goes through processState; transactionValidated stops
        // this observation after a validated premium purchase.
        observe(this, purchaseViewModel.state) { state ->
            processState(state)
        }

        fabAnchor = findViewById(R.id.fab_anchor)
        appbarLayout = findViewById(R.id.profile_appbarlayout)
        collapsingToolbarLayout = findViewById(R.id.profile_collapsingtoolbarlayout)
        contentRecyclerView = findViewById(R.id.profile_content_recyclerview)
        editFloatingActionButton = findViewById(R.id.profile_edit_floatingactionbutton)
        headerRevealTarget = findViewById(R.id.profile_header_reveal_target)
        nameLinearLayout = findViewById(R.id.profile_name_linearlayout)
        nameTextView = findViewById(R.id.profile_name_textview)
        profilePictureImageView = findViewById(R.id.profile_picture_imageview)
        profilePictureWarningSign = findViewById(R.id.profile_picture_warning_sign)
        registrationDateTextView = findViewById(R.id.profile_registration_date_textview)
        toolbarTitleTextView = findViewById(R.id.profile_toolbar_title_textview)
        toolbar = findViewById(R.id.toolbar)
        // Looked up only to pass to setupWindowInsets; this class keeps no field for it.
        val bottomNavigationView = findViewById<View>(R.id.main_bottom_navigation_view)
        // The activity is the click listener; onClick dispatches on the view id.
        editFloatingActionButton.setOnClickListener(this)

        // Recomputes which games are available for the current user before any list or filter row
        // reads them.
        gameService.updateGameAvailabilityRules(userService)

        setupWindowInsets(appbarLayout, bottomNavigationView)
        setUpProfileIconInsets()
    }

    /**
     * Pushes the profile picture and its warning sign below the status bar by adding the
     * status-bar top inset to their top margins whenever insets are applied.
     */
    private fun setUpProfileIconInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.profile_picture_imageview)
        ) { view, windowInsets ->
            val insets =
                windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())

            val layoutParams =
                view.layoutParams as ViewGroup.MarginLayoutParams
            // Example: with a 24 px status bar and 25 dp converting to 50 px, the top margin
            // becomes 74 px.
            layoutParams.topMargin = insets.top + 25.dpToPx(view.context)

            view.layoutParams = layoutParams
            // Returning the insets unchanged lets the rest of the view hierarchy still receive
            // them.
            windowInsets
        }

        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(R.id.profile_picture_warning_sign)
        ) { view, windowInsets ->
            val insets =
                windowInsets.getInsets(WindowInsetsCompat.Type.statusBars())

            val imageSize = view.context.resources.getDimensionPixelSize(
                R.dimen.profile_picture_width
            )

            val layoutParams =
                view.layoutParams as ViewGroup.MarginLayoutParams
            // Offset by the profile_picture_width dimension instead of 25 dp, so the sign sits
            // lower than the picture's top edge by that width.
            layoutParams.topMargin = insets.top + imageSize

            view.layoutParams = layoutParams
            windowInsets
        }
    }

    /**
     * Maps purchase states to UI. InTransaction shows the loading dialog with the default restore
     * message, PurchaseSuccessful checks premium status, Error wraps the code in an
     * SHRBillingException, and every other state only hides the dialog.
     */
    private fun processState(state: DefaultUpsellViewModel.State) {
        when (state) {
            is DefaultUpsellViewModel.State.InTransaction -> {
                displayProgressDialog()
            }

            is DefaultUpsellViewModel.State.PurchaseSuccessful -> {
                transactionValidated()
            }

            is DefaultUpsellViewModel.State.Error -> {
                transactionValidationError(SHRBillingException(state.code))
            }

            else -> {
                hideProgressDialog()
            }
        }
    }

    override fun getMenuItemId(): Int = R.id.action_profile

    /**
     * setupView runs before loadContent so the fresh adapter exists when the items are set; both
     * run on each start, so returning to the screen rebuilds the list.
     */
    override fun onStart() {
        super.onStart()

        setupView()
        loadContent()
    }

    /**
     * productsViewModel.load() can later emit ProductsLoaded and rebuild the list a second time.
     * setupHeader reflects any profile edits, and resetHeaderState undoes the fade and reveal left
     * behind by startEditTransition.
     */
    override fun onResume() {
        super.onResume()
        productsViewModel.load()
        setupHeader()
        resetHeaderState()
        // The activity is passed both as the context and as the IRequestVideoListener; its
        // onAdFailedLoading and grantReward callbacks only log.
        adController.preloadRewardedAd(
            this, this,
            RewardedVideoData.Builder("")
                .screen("generic ad")
                .build()
        )
        
        // Fetch and save current active SKU data
        fetchAndSaveCurrentActiveSKUData()
    }

    /**
     * Runs only when a weekly or monthly subscription is active. For each purchase in the
     * PEAK_MODULE billing module it reads the active subscription and stores the product id and
     * base plan id on the application. It then queries the store for that product's formatted
     * price and price in micros. Each matching purchase repeats the same lookup, storage and
     * query.
     */
    private fun fetchAndSaveCurrentActiveSKUData() {
        val activeWeeklyPurchase = getActiveWeeklySubscription()
        val activeMonthlyPurchase = getActiveMonthlySubscription()
        
        // Only proceed if user has an active weekly or monthly subscription
        if (activeWeeklyPurchase != null || activeMonthlyPurchase != null) {
            // Show loading dialog
            displayProgressDialog(R.string.please_wait)

            val purchases = purchasesRepository.getAllPurchases()
            for (purchase in purchases) {
                if (purchase.billingModule == BillingModule.PEAK_MODULE) {
                    val pendingPurchases = getActiveSubscription()
                    // removePrefix strips the prefix only when the SKU id starts with it, for
                    // example "com.android.peak.abc" becomes "abc"; other ids pass through
                    // unchanged.
                    val productId = pendingPurchases?.subscription?.skuId?.removePrefix("com.android.peak.")
                    var basePlanId = pendingPurchases?.subscription?.metadata
                    basePlanId = extractBasePlanId(value = basePlanId)

                    // Store in AppContext for use throughout the app
                    appContext?.setCurrentActiveSkuID(productId)
                    appContext?.setCurrentActiveBaseSkuID(basePlanId)
                    
                    // Null ids are sent as empty strings. The price fields are stored only when
                    // details come back non-null, but the dialog is hidden in both cases.
                    UtilKotlin.queryProductDetails(billingClient, productId ?: "", basePlanId ?: "") { productDetails ->
                        productDetails?.let {
                            appContext?.setActiveSubscriptionFormattedPriceGoogle(it.formattedPrice)
                            appContext?.setActiveSubscriptionPriceInMicrosGoogle(it.priceAmountMicros)
                        }
                        // Hide dialog on main thread
                        runOnUiThread {
                            hideProgressDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the part of the metadata before the first "|". Examples: null or "" gives null,
     * "plan|x|y" gives "plan", "|x" gives "", and "plan" gives "plan".
     */
    private fun extractBasePlanId(value: String?): String? {
        if (value.isNullOrEmpty()) return null
        return if (value.contains("|")) {
            val parts = value.split("|")
            if (parts.isNotEmpty()) parts[0] else value
        } else {
            value
        }
    }

    /**
     * A new intent with the boolean extra "EmailVerificationStatus" set to true leaves the screen
     * through onBackPressed; a missing extra reads as false and nothing happens.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val changeStatus = intent.getBooleanExtra("EmailVerificationStatus", false)
        PeakLog.debug("AuthTag", message = "onNewIntent Profile Activity Received Verification Status = $changeStatus")
        if (changeStatus) { onBackPressed() }
    }

    /**
     * Dismisses any current dialog first so only one is tracked. The message resource id travels
     * in the "loadingMessage" argument, and the dialog cannot be cancelled by the user, so it must
     * be hidden in code.
     */
    private fun displayProgressDialog(msgId: Int = R.string.account_billing_restore) {
        hideProgressDialog()
        val bundle = Bundle()
        bundle.putInt("loadingMessage", msgId)
        progressDialog = SHRLoadingDialog()
        progressDialog?.arguments = bundle
        progressDialog?.isCancelable = false
        progressDialog?.show(supportFragmentManager, "progress_dialog")
    }

    /**
     * Uses dismissAllowingStateLoss so dismissal does not throw when it happens after the activity
     * has saved its state, as in the delayed and callback paths. The reference is kept after
     * dismissal.
     */
    fun hideProgressDialog() {
        if (progressDialog != null && !progressDialog!!.isDetached) {
            progressDialog?.dismissAllowingStateLoss()
        }
    }

    /**
     * Only the delete-account request is handled here: RESULT_OK starts the logout flow and any
     * other result is ignored. All other request codes go to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == DeleteAccountHelper.DELETE_PROFILE_REQUEST) {
            if (resultCode == RESULT_OK) {
                startLogoutFlow()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Same test as hasUserNotRegistered, named for its use in choosing header text and colors.
     */
    private val shouldShowHasNotRegisteredWarning: Boolean
        get() = !userService.getUser().hasRegistered()

    private val shouldShowProfileIncompleteWarning: Boolean
        get() {
            val user = userService.getUser()
            return !user.isProfileComplete()
        }

    /**
     * Either warning turns the header raspberry; otherwise it is the default blue. The value is a
     * resolved color int.
     */
    private val headerBackgroundColor: Int
        get() {
            val color: Int = if (shouldShowHasNotRegisteredWarning || shouldShowProfileIncompleteWarning) {
                R.color.raspberry_lighter
            } else {
                R.color.peak_blue_default
            }
            return ContextCompat.getColor(this, color)
        }

    private val statusBarBackgroundColor: Int
        get() {
            val color: Int = if (shouldShowHasNotRegisteredWarning || shouldShowProfileIncompleteWarning) {
                R.color.raspberry_darker
            } else {
                R.color.peak_blue_1
            }
            return ContextCompat.getColor(this, color)
        }

    /**
     * Unlike the header colors, this returns a color resource id, not a color int; setupHeader
     * resolves it with ContextCompat.getColor.
     */
    private val floatingButtonColor: Int
        get() {
            val color: Int = if (shouldShowHasNotRegisteredWarning || shouldShowProfileIncompleteWarning) {
                R.color.peak_blue_default
            } else {
                R.color.white
            }
            return color
        }

    private val floatingButtonFilterColor: Int
        get() {
            val color: Int = if (shouldShowHasNotRegisteredWarning || shouldShowProfileIncompleteWarning) {
                R.color.white
            } else {
                R.color.dark_grey
            }
            return color
        }

    /**
     * The name line follows a fixed precedence: the registration warning first, then the
     * incomplete-profile warning, then the user's first and last name, with null parts as "". The
     * toolbar title and registration year are set only in the last case.
     */
    private fun setupHeader() {
        val user = userService.getUser()
        val context = this

        var name = ""
        if (shouldShowHasNotRegisteredWarning) {
            name = resources.getString(R.string.guest_login_profile_registration_warning_title)
        } else if (shouldShowProfileIncompleteWarning) {
            name = resources.getString(R.string.guest_login_profile_incomplete_warning_title)
        } else {
            name = ResUtils.getStringResource(
                context,
                R.string.profile_name_display,
                user.firstName ?: "",
                user.lastName ?: ""
            )
        }

        var registration = ""
        if (shouldShowHasNotRegisteredWarning) {
            registration = resources.getString(R.string.guest_login_profile_registration_warning_message)
        } else if (shouldShowProfileIncompleteWarning) {
            registration = resources.getString(R.string.guest_login_profile_incomplete_warning_message)
        } else if (user != null) {
            toolbarTitleTextView.text = ResUtils.getStringResource(
                context,
                R.string.profile_name_display,
                user.firstName ?: "",
                user.lastName ?: ""
            )

            if (user.created != null) {
                registration = ResUtils.getStringResource(
                    context,
                    R.string.profile_registration_date_display,
                    Calendar.getInstance().also { it.time = user.created }.get(Calendar.YEAR).toString()
                )
            }
        }

        // The app bar, status-bar scrim, toolbar and system status bar are all recolored together
        // so the warning state shows in a single color across the header.
        appbarLayout.setBackgroundColor(headerBackgroundColor)
        collapsingToolbarLayout.setStatusBarScrimColor(headerBackgroundColor)
        toolbar.setBackgroundColor(headerBackgroundColor)
        ActionBarUtils.setStatusBarColor(this, statusBarBackgroundColor)
        nameTextView.text = name
        registrationDateTextView.text = registration
        profilePictureWarningSign.visibility =
            if (shouldShowProfileIncompleteWarning) View.VISIBLE else View.GONE

        editFloatingActionButton.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, floatingButtonColor))
        editFloatingActionButton.setColorFilter(ContextCompat.getColor(context, floatingButtonFilterColor))

        appbarLayout.addOnOffsetChangedListener(this)
        // Hides the toolbar title immediately (0 ms), matching mIsTheTitleVisible starting false.
        TitleAnimation.startAlphaAnimation(toolbarTitleTextView, 0L, View.INVISIBLE)
    }

    /**
     * Plays a zero-length 0→1 alpha animation with fillAfter so the picture, and the warning sign
     * when shown, return to full opacity after the edit transition faded them to 0. It then hides
     * the reveal overlay again.
     */
    private fun resetHeaderState() {
        val alphaAnimation = AlphaAnimation(0.0f, 1.0f)
        alphaAnimation.fillAfter = true
        alphaAnimation.duration = 0
        profilePictureImageView.animation = alphaAnimation
        if (shouldShowProfileIncompleteWarning) {
            profilePictureWarningSign.animation = alphaAnimation
        }
        alphaAnimation.start()

        headerRevealTarget.visibility = View.GONE
    }

    /**
     * Creates a new adapter on each call, so rows are always shown through the adapter created in
     * the latest onStart.
     */
    private fun setupView() {
        contentRecyclerView.layoutManager = LinearLayoutManager(this)
        contentRecyclerView.removeOnScrollListener(lottieScrollListener)
        contentRecyclerView.addOnScrollListener(lottieScrollListener)
        adapter = SHRProfileItemAdapter()
        contentRecyclerView.adapter = adapter
    }

    /**
     * Builds the rows in display order. Section headers are ordinary items placed before their
     * rows, and conditional rows are skipped entirely instead of being hidden. The finished list
     * replaces the adapter's contents.
     */
    private fun loadContent() {
        items = ArrayList()

        val context = this

        // Dev console
        if (DevMode.isEnabled(context)) {
            items.add(SHRDevConsoleProfileItem(context, devConsoleController))
        }

        var hasSignInItem = false

        // Sign in item for unregistered, non-premium users
        if (hasUserNotRegistered && isUserNotPremium) {
            items.add(SHRSignInProfileItem(context))
            hasSignInItem = true
        }

        // Training Header Item
        items.add(SHRHeaderProfileItem(R.string.profile_section_training, hasSignInItem))

        // Reminders Item
        items.add(SHRRemindersProfileItem(context, notificationService, analyticsService))

        // Pro
        if ((userService.getUser() != null && userService.getUser().isPremium) && !billingController.canUserUpgradeFromWeeklyOrMonthlyToYearly(context)) {
            items.add(SHRProProfileItem(context, userService))
        } else {
            // Upgrade to Pro
            items.add(
                UpgradeToProProfileItem(
                    context, appContext, userService, billingController,
                    productsViewModel.yearlyProduct(),
                    productsViewModel.monthlyProduct(),
                    productsViewModel.weeklyProduct(),
                    seasonalGameVariableProvider,
                    getActiveWeeklySubscription,
                    getActiveMonthlySubscription,
                )
            )
        }

        // Manage Subscription Header Item
        items.add(SHRHeaderProfileItem(R.string.profile_section_subscription))

        // Family Plans
        if (shouldShowFamilyPlans()) {
            items.add(SHRFamilyPlanProfileItem(context, billingController))
        }

        // Restore Purchases
        items.add(RestorePurchaseProfileItem(this, !userService.getUser().isPremium));

        // Check if web or mobile linked
        val isSSOLogin = getSharedPreferences("FirebaseAuthPreferences", MODE_PRIVATE)
            .getInt("current_login_source", 1) != SHRLoginSource.SHRLoginSourceEmail.value
        PeakLog.debug("AuthTag", message = "isSSOLogin(Compare the number with SHRLoginSource) = $isSSOLogin, FBUID - ${userService.getUser().fbUid}")
        if (!userService.getUser().isWebUser) {
            // For non-SSO logins, an fbUid equal to "0" (ignoring case) counts as linked. SSO
            // logins always count as unlinked here, so non-web SSO users always get the
            // link-account row.
            val isWebLinked: Boolean =
                    if (isSSOLogin) false else (userService.getUser().fbUid?.equalsIgnoreCase("0") == true)
            if (!isWebLinked) {
                items.add(SHRLinkWebAccountProfileItem(context))
            }
        }

        // Settings Title Header Item
        items.add(
            SHRHeaderProfileItem(
                R.string.profile_section_settings,
                true
            )
        )

        // Sound Switch Item
        items.add(SHRSoundsProfileItem(soundManager, this))
        // Users whose isAnagenixUser flag is true skip the colorblind, game-language and dyslexia
        // rows; a null user or flag still shows them.
        if (userService?.getUser()?.isAnagenixUser != true) {
            // Colourblind
            items.add(SHRColorblindProfileItem(userService, this, this))

            // Language
            items.add(SHRLanguageGamesProfileItem(userService, this, this))

            // Dyslexia
            items.add(SHRDyslexicProfileItem(userService, this, this))
        }

        // Language Switch Item
        items.add(SHRLanguageSwitchProfileItem(context, analyticsService))

        // Social Title Header Item
        items.add(SHRHeaderProfileItem(R.string.profile_section_social, true))

        // Rate Us Item
        items.add(SHRRateUsProfileItem(this))

        // Twitter Item
        items.add(SHRTwitterProfileItem(context))

        // Facebook Item
        items.add(SHRFacebookProfileItem(context))

        // Instagram Item
        items.add(SHRInstagramProfileItem(context))

        // The account section with edit, reset and delete rows exists only for registered users.
        if (hasUserRegistered) {
            // Your Acc Title Header Item
            items.add(SHRHeaderProfileItem(R.string.account_profile_title, true))

            // Edit Item
            items.add(SHREditProfileItem(this))

            // Reset Progress Item
            items.add(ResetProgressProfileItem(context))

            // Delete Account Item
            items.add(SHRDeleteProfileItem(this))
        }

        // More Title Header Item
        items.add(SHRHeaderProfileItem(R.string.profile_section_more, true))

        // The science Item
        items.add(SHRScienceProfileItem(context))

        // Help & Support Item
        items.add(HelpProfileItem(context, feedbackConfigurationHelper))

        // Manage Ads Item
        if (adConsentService.isPrivacyOptionsRequired()) {
            items.add(ManageConsentAdsItem(context, adConsentService))
        }

        // Contact Item
        items.add(ContactProfileItem(context, userService))

        // Invite Friends Item
        items.add(SHRReferralProfileItem(context, userService))

        // Open Source Licences
        items.add(OpenSourceLicensesProfileItem(context))

        // Logout
        if (hasUserRegistered) {
            items.add(SHRLogoutProfileItem(this))
        }

        val user = userService.getUser()

        // Email Item
        val email = user?.email
        if (email != null) {
            items.add(SHREmailProfileItem(email))
        }

        // BBUID Item
        val bbUid = user?.bbUid
        if (bbUid != null) {
            items.add(SHRBbuidProfileItem(context, bbUid))
        }

        adapter?.setItems(items)
    }

    /**
     * True only for premium users who are the OWNER of a family membership.
     */
    private fun shouldShowFamilyPlans(): Boolean {
        return (userService.getUser() != null && userService.getUser().isPremium) &&
            familyService.getFamilyMembershipStatus() == SHRFamilyMembershipStatus.OWNER
    }

    override fun cancelledLogout() {
    }

    /**
     * Shows a network-problem popup under its own tag; pressing its main button does nothing in
     * onPopUpDialogClickMainButton.
     */
    override fun needNetworkToLogout() {
        val displayNetworkProblemPopUpParameters = PopUpDialog.Parameters().apply {
            titleResId = R.string.popup_need_network_to_logout_title
            imageResId = R.drawable.popup_network_problem
            colorResId = R.color.raspberry_default
            mainButtonLabelResId = R.string.subscription_cancellation_ok
        }
        PopUpDialog.createPopUpDialog(displayNetworkProblemPopUpParameters)
            .show(supportFragmentManager, POPUP_TAG_NEED_NETWORK_TO_LOGOUT)
    }

    override fun confirmedLogout() {}

    /**
     * Posting defers the notification to the next main-thread message, so a refresh triggered
     * during a bind or scroll does not notify the RecyclerView while it is computing layout.
     */
    override fun refreshItem(position: Int) {
        contentRecyclerView.post { adapter?.notifyItemChanged(position) }
    }

    /**
     * Looks up the item's position; if the adapter is null or returns null, nothing is refreshed.
     */
    override fun refreshItem(item: SHRBaseProfileItem) {
        adapter?.getItemPosition(item)?.let { refreshItem(it) }
    }

    /**
     * The order matters: the user is saved and availability recomputed first, so workout sessions
     * and favorites are recalculated against the new filter rules. Only then does the filter
     * dialog open.
     */
    override fun onGameFilterChanged() {
        userService.save()
        gameService.updateGameAvailabilityRules(userService)
        updateWorkoutSessions()
        updateFavorites()
        displayFilterDialog()
    }

    private fun updateWorkoutSessions() {
        workoutSessionService.onGameAvailabilityChanged(workoutIdHelper, workoutPlanGroupRegistry)
    }

    /**
     * Keeps only favorites whose identifier is still in gameService.allGames(). Example: favorites
     * [a, b] and games [a, c] leave [a]. Filtering runs on the main thread; the write runs on the
     * IO dispatcher in lifecycleScope, which is cancelled when the activity is destroyed.
     */
    private fun updateFavorites() {
        val filteredFavoritesNames = gameService.allGames()
                .map { it.identifier }
        val updatedFavorites = favoritesInteractor.getFavorites()
                .filter { filteredFavoritesNames.contains(it) }
        lifecycleScope.launch(Dispatchers.IO) {
            favoritesInteractor.updateFavorites(updatedFavorites)
        }
    }


    private fun displayFilterDialog() {
        val filterDialog = SHRFilterSettingsDialog()
        filterDialog.show(supportFragmentManager, "filterDialog")
    }

    /**
     * Confirms success only when the user is now premium. It then stops observing further purchase
     * states and reloads products, which rebuilds the list through ProductsLoaded. A non-premium
     * user after a successful purchase gets the PEAK_98002 error.
     */
    private fun transactionValidated() {
        val isPremium = userService.getUser().isPremium
        if (isPremium) {
            // Transaction is validated and premium user detail are correctly retrieved.
            stopObserving(this, purchaseViewModel.state)
            productsViewModel.load()
            displayTransactionConfirmationDialog()
        } else {
            displayErrorDialog(SHRBillingException(BillingErrorCode.PEAK_98002))
        }
    }

    private fun transactionValidationError(e: SHRBillingException) {
        PeakLog.error(TAG, e)
        displayErrorDialog(e)
    }

    /**
     * Clears the loading and error dialogs, then does nothing if a confirmation with the same tag
     * is already showing, so repeated success states cannot stack dialogs.
     */
    private fun displayTransactionConfirmationDialog() {
        hideProgressDialog()
        dismissErrorDialog()
        if (supportFragmentManager.findFragmentByTag("purchaseConfirmationDialog") != null) {
            return
        }
        val displayPurchaseConfirmationPopUpParameters = PopUpDialogHelper.createPurchaseConfirmationPopUp()
        displayPurchaseConfirmationPopUpParameters.show(supportFragmentManager, "purchaseConfirmationDialog")
    }

    private fun dismissErrorDialog() {
        val errorDialogFragment = supportFragmentManager.findFragmentByTag("billingError")
        if (errorDialogFragment != null) {
            (errorDialogFragment as DialogFragment).dismissAllowingStateLoss()
        }
    }

    /**
     * PEAK_NO_PURCHASED_ITEM shows no popup: the loading dialog is hidden after a one-second delay
     * on the main thread. Other codes hide the dialog, log the error, and show one error popup
     * unless an error or confirmation popup is already present.
     */
    private fun displayErrorDialog(e: SHRBillingException,
                                   dialogTitle: Int = R.string.billing_restorepurchase_error_title) {
        if (e.code == BillingErrorCode.PEAK_NO_PURCHASED_ITEM) {
            CoroutineScope(Dispatchers.IO).launch {
                //wait 1000 millisecond
                delay(TimeUnit.SECONDS.toMillis(1))
                withContext(Dispatchers.Main) {
                    hideProgressDialog()
                }
            }
        } else {
            hideProgressDialog()
            PeakLog.error(TAG, e)
            if (supportFragmentManager.findFragmentByTag("billingError") != null) {
                return
            }

            if (supportFragmentManager.findFragmentByTag("purchaseConfirmationDialog") != null) {
                return
            }
            PopUpDialogHelper.createBillingErrorPopUp(dialogTitle, e.code.errorMessageIdentifier)
                .show(supportFragmentManager, "billingError")
        }
    }

    /**
     * Does nothing for premium users. Otherwise it restores purchases and marks the user premium
     * when the store reports the item is already owned or the purchase was validated; any other
     * status leaves premium unchanged.
     */
    override fun triggerRestorePurchase() {
        if (userService.getPremium()) return
        purchaseViewModel.restorePurchase { billingState ->
            when (billingState.status) {
                BillingStatus.ITEM_ALREADY_OWNED -> {
                    userService.setPremium(true)
                }
                BillingStatus.VALIDATION_PURCHASE_SUCCESSFUL -> userService.setPremium(true)
                else -> Unit
            }
        }
    }

    override fun onAdFailedLoading() {
        Log.d(TAG, "onAdFailedLoading")
    }

    override fun grantReward(
        activityId: String?,
        requestData: RewardedVideoData,
        viewPosition: IntArray?
    ) {
        Log.d(TAG, "grantReward")
    }

    public override fun onPopUpDialogClickAlternativeButton(dialogTag: String, data: Intent) {}

    /**
     * Only the logout-confirmation popup acts on its main button; the network popup and unknown
     * tags return without doing anything.
     */
    public override fun onPopUpDialogClickMainButton(dialogTag: String, data: Intent) {
        when (dialogTag) {
            POPUP_TAG_NEED_NETWORK_TO_LOGOUT -> return
            POPUP_TAG_LOGOUT_CONFIRMATION -> {
                startLogoutFlow()
            }
            else -> return
        }
    }

    /**
     * Inside the launch block this is the coroutine scope, so the activity is passed with an
     * explicit label, both as the first argument and again as the last one.
     */
    private fun startLogoutFlow() {
        launch {
            logoutController.saveProgressLogoutAndRestart(this@ProfileActivity, sessionManager, auditChangeQueue, analyticsService, this@ProfileActivity)
        }
    }

    override fun onErrorDialogClickNeutralButton() {
    }

    public override fun onErrorDialogClickPositiveButton() {
    }

    public override fun onLogoutErrorDialogClosed() {
    }

    /**
     * Turns the collapse offset into a fraction of the total scroll range. Example: offset -180
     * with range 200 gives 0.9, which shows the toolbar title and hides the name block.
     */
    override fun onOffsetChanged(profile_appbarlayout: AppBarLayout, verticalOffset: Int) {
        val maxScroll = profile_appbarlayout.totalScrollRange
        val percentage = abs(verticalOffset).toFloat() / maxScroll.toFloat()
        handleAlphaOnTitle(percentage)
        handleToolbarTitleVisibility(percentage)
    }

    /**
     * The title appears at 90% collapse or more and hides below that. Because the name block hides
     * at 50%, between 0.5 and 0.9 both are hidden.
     */
    private fun handleToolbarTitleVisibility(percentage: Float) {
        if (percentage >= 0.9f) {
            if (!mIsTheTitleVisible) {
                TitleAnimation.startAlphaAnimation(toolbarTitleTextView, 200L, View.VISIBLE)
                mIsTheTitleVisible = true
            }
        } else {
            if (mIsTheTitleVisible) {
                TitleAnimation.startAlphaAnimation(toolbarTitleTextView, 200L, View.INVISIBLE)
                mIsTheTitleVisible = false
            }
        }
    }

    /**
     * The name block fades out from 50% collapse and back in below it, each with a 200 ms fade,
     * only when the visibility flag changes.
     */
    private fun handleAlphaOnTitle(percentage: Float) {
        if (percentage >= 0.5f) {
            if (mIsTheTitleContainerVisible) {
                TitleAnimation.startAlphaAnimation(nameLinearLayout, 200L, View.INVISIBLE)
                mIsTheTitleContainerVisible = false
            }
        } else {
            if (!mIsTheTitleContainerVisible) {
                TitleAnimation.startAlphaAnimation(nameLinearLayout, 200L, View.VISIBLE)
                mIsTheTitleContainerVisible = true
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            editFloatingActionButton.id -> startEditTransition()
        }
    }

    /**
     * Fades the picture out over 150 ms while a circular reveal grows from the edit button's
     * anchor. When the reveal ends, the edit or registration screen opens with no window
     * transition, so the reveal appears to carry into it.
     */
    private fun startEditTransition() {
        // Fade out profile picture and warning sign.
        val alphaAnimation = AlphaAnimation(1.0f, 0.0f)
        alphaAnimation.fillAfter = true
        alphaAnimation.duration = 150
        profilePictureImageView.animation = alphaAnimation
        if (shouldShowProfileIncompleteWarning) {
            profilePictureWarningSign.animation = alphaAnimation
        }

        // Compute the max distance between the edit button and the opposite corners of the parent view.
        val originX = fabAnchor.left.toFloat().roundToInt()
        val originY = fabAnchor.bottom.toFloat().roundToInt()

        // Takes the farther horizontal and vertical edge distances so the final radius reaches
        // every corner. Example: width 1080, originX 900, height 600, originY 500 give deltas 900
        // and 500 and a radius of about 1029.6.
        val deltaX = max(originX, headerRevealTarget.width - originX)
        val deltaY = max(originY, headerRevealTarget.height - originY)

        val distance = hypot(deltaX.toDouble(), deltaY.toDouble()).toFloat()

        val circularRevealAnimation = ViewAnimationUtils.createCircularReveal(headerRevealTarget, originX, originY, 0.0f, distance)
        circularRevealAnimation.interpolator = AccelerateDecelerateInterpolator()
        circularRevealAnimation.duration = 264L

        circularRevealAnimation.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                // The overlay is made visible when the animation starts because resetHeaderState
                // left it GONE, and a reveal on a hidden view would show nothing.
                headerRevealTarget.visibility = View.VISIBLE
            }

            override fun onAnimationEnd(animation: Animator) {
                // Skips navigation if the activity is already finishing when the 264 ms reveal
                // ends.
                if (!isFinishing) {
                    editProfile()
                    overridePendingTransition(0, 0)
                }
            }
        })

        // Run in parallel with the picture fade out.
        alphaAnimation.start()
        circularRevealAnimation.start()
    }

    /**
     * Logs the tap, then sends unregistered users to registration with the user-profile source
     * saved beforehand; registered users open the profile editor.
     */
    private fun editProfile() {
        analyticsService.sendEvent(SHREventAction("PKEventActionTapEditProfile"))
        when {
            !userService.getUser().hasRegistered() -> {
                GuestLoginUtils.saveGuestLoginRegistrationSource(this, SHRGuestLoginRegistrationSource.SHRGuestLoginSourceUserProfile)
                GuestLoginController.showRegistrationScreen(this, SHRGuestLoginRegistrationSource.SHRGuestLoginSourceUserProfile)
            }
            else -> openProfileEditActivity()
        }
    }


    /**
     * Saves the profile as the source of the user-details flow before starting the edit activity.
     */
    private fun openProfileEditActivity() {
        val profileActivityIntent = SHRProfileEditActivity.getIntent(this@ProfileActivity)
        GuestLoginUtils.saveGuestLoginUserDetailsSource(
            this,
            SHRGuestLoginUserDetailsSource.SHRGuestLoginUserDetailsSourceProfile
        )
        this@ProfileActivity.startActivity(profileActivityIntent)
    }

    /**
     * The popup tags must match between showing a dialog and onPopUpDialogClickMainButton, which
     * compares against them; TAG is used for logging.
     */
    companion object {

        const val TAG = "ProfileActivity"

        const val POPUP_TAG_LOGOUT_CONFIRMATION = "logoutConfirmation"

        const val POPUP_TAG_NEED_NETWORK_TO_LOGOUT = "needNetworkToLogout"

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, ProfileActivity::class.java)
        }
    }
}
