/*
 * Shows a plan-purchase screen in one of two forms: a server-driven view built from a dynamic
 * screen definition when that definition has a dynamicUI, or a Compose screen otherwise.
 * onCreateView reads the arguments, obtains the view model, logs the first page view, starts
 * loading, then builds one of the two views. Both views collect the view model's state and events,
 * and handleUpsellEvent turns each event into a purchase start, error dialog, confirmation screen,
 * registration or exit. In the FTUE step, skipping asks a decision provider whether to show a
 * limited popup, whose listener callbacks return here. Exiting posts a fragment result when a
 * parent fragment hosts the FTUE step, and finishes the activity otherwise.
 */
package com.quamelio.peak.ui.feature.billing

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.PageView
import com.quamelio.peak.app.domain.upsell.model.Plan
import com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics
import com.quamelio.peak.app.ftuegrouping.analytics.TutorialStepTracker
import com.quamelio.peak.app.model.abtesting.dispatcher.IABTestingDispatcher
import com.quamelio.peak.app.model.billing.PreferredSkuUtils
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog
import com.quamelio.peak.app.ui.billingnew.ftue.FtueLimitedPopupDecisionProvider
import com.quamelio.peak.app.ui.billingnew.ftue.FtueLimitedPopupOrigin
import com.quamelio.peak.app.ui.billingnew.ftue.view.FtueNewUpsellContinueDialog
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.UpsellSduiHost
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.billing.error.BillingErrorViewHandler
import com.quamelio.peak.app.ui.billing.welcometopro.WelcomeToProActivity
import com.quamelio.peak.app.ui.ftue.guest.login.GuestLoginController
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.general.fragment.SHRBaseFragment
import com.quamelio.peak.app.ui.login.registrationflow.RegistrationFlowActivity
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.analytics.TransactionAnalyticsUtil
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase
import com.quamelio.peak.ui.components.ProgressDialog
import com.quamelio.peak.ui.components.util.extensions.applySystemInsetsAsPaddings
import com.quamelio.peak.ui.core.extension.contentView
import com.quamelio.peak.ui.core.res.PeakTheme
import com.quamelio.peak.ui.feature.billing.screen.UpsellScreen
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellEvent
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest
import net.lorlanor.peakalytics.enums.SHRGuestLoginRegistrationSource
import toothpick.Toothpick

/**
 * Implements PopUpDialog.Listener so that billing-error dialog buttons reach this fragment, and
 * FtueNewUpsellContinueDialog.Listener for the limited popup shown from showLimitedPopup.
 */
class UpsellFragment : SHRBaseFragment(), PopUpDialog.Listener, FtueNewUpsellContinueDialog.Listener {
    /**
     * Read for the post-FTUE screen variant and for the limited popup's SKU config.
     * getScreenConfig() is called again on each use.
     */
    @Inject
    lateinit var skuConfigProvider: SkuConfigProvider

    /**
     * Used only by onStartFreeTrialInstead to turn the limited popup's package name into a product
     * family.
     */
    @Inject
    lateinit var getProductFamily: GetProductFamilyUseCase

    /**
     * Used only by onStartFreeTrialInstead to list the family's buyable products.
     */
    @Inject
    lateinit var getBuyableProductsUseCase: GetBuyableProductsUseCase

    /**
     * Source of the server-driven definition and of the limited popup definition handed to the
     * dialog.
     */
    @Inject
    lateinit var dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider

    @Inject
    lateinit var screenGroupAnalytics: ScreenGroupAnalytics

    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger

    @Inject
    lateinit var testingDispatcher: IABTestingDispatcher

    /**
     * Decides on skip whether the limited popup appears. A cached answer is used at once, and
     * otherwise the answer is computed in a coroutine.
     */
    @Inject
    lateinit var limitedPopupDecisionProvider: FtueLimitedPopupDecisionProvider

    /**
     * Gets a step only from the page view logged with no user action.
     */
    @Inject
    lateinit var tutorialStepTracker: TutorialStepTracker

    /**
     * Last fallback for the analytics variant name in logPageView.
     */
    private var screenVariantName: String? = null
    private var sduiDefinition: DynamicScreenDefinition? = null
    /**
     * Non-null only after createSduiView. Error and PurchaseSuccessful reset its guard through a
     * safe call, so on the Compose path those resets do nothing.
     */
    private var sduiHost: UpsellSduiHost? = null

    /**
     * Assigned in onCreateView. Any use before that throws UninitializedPropertyAccessException.
     */
    internal lateinit var upsellViewModel: UpsellViewModel
    private lateinit var billingErrorViewHandler: BillingErrorViewHandler
    /**
     * Holds only the connectivity dialog. The purchase progress dialog is found by its tag
     * instead.
     */
    private var progressDialog: SHRLoadingDialog? = null

    /**
     * Overwritten by the argument in onCreateView and becomes null if the argument is missing.
     * Passed to load and to every startPurchaseFlow call.
     */
    private var gameSource: String? = ""
    /**
     * Remembered from SignUpRequiredForPurchase or PlanSelected so onResume can start the purchase
     * when the AWAITING_PURCHASE_FLOW flag is set. As a plain field it is lost if the fragment is
     * recreated.
     */
    private var productToPurchase: Product? = null
    private var isFtueStep: Boolean = false
    /**
     * Compose state read by UpsellScreen. It is true only while the limited-popup decision is
     * being computed.
     */
    internal val showSkipOverlay: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Set by skipping in FTUE and by onStartFreeTrialInstead, and cleared by onFinish and
     * onContinueFtue. While it is true, PlanSelected leaves the billing source name alone.
     */
    private var isLimitedPopupFlow: Boolean = false

    /**
     * Registered as a property initializer so the registration happens before the fragment starts,
     * as the Activity Result API requires. Results are routed to onActivityResult under code 1130.
     */
    private val welcomeToProRequestLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(1130, result)
        }

    /**
     * Same pattern as above, with results routed under code 1404.
     */
    private val registrationRequestLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onActivityResult(1404, result)
        }

    /**
     * lazy caches whatever the first read returns, so a first read while context is null keeps
     * null for the fragment's lifetime.
     */
    private val preferences: SharedPreferences? by lazy {
        context?.let { AppPreferences.getFTUEPreferences(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The factory comes from the application's Toothpick scope. Passing this to
        // ViewModelProvider scopes the view model to the fragment, so it survives view recreation.
        val viewModelFactory = Toothpick.openScope(requireActivity().application).getInstance(PeakViewModelFactory::class.java)
        upsellViewModel = ViewModelProvider(this, viewModelFactory).get(UpsellViewModel::class.java)
        billingErrorViewHandler = BillingErrorViewHandler(childFragmentManager, lifecycle)

        gameSource = arguments?.getString("KEY_GAMESOURCE")
        // A missing family id throws IllegalStateException and aborts view creation.
        val productFamilyID = arguments?.getString("KEY_PRODUCT_FAMILY_ID")
            ?: error("Product family id is not found, please make sure the required extras are passed.")
        isFtueStep = arguments?.getBoolean("KEY_IS_FTUE_STEP", false) ?: false

        // Stored before logPageView runs, because logPageView reads sduiDefinition and
        // screenVariantName.
        val definition = resolveSduiDefinition()
        sduiDefinition = definition
        screenVariantName = definition?.screenVariantName

        // In the FTUE step the configured variant is ignored, so only the argument or 0 can apply.
        val screenVariant = if (!isFtueStep) {
            skuConfigProvider.getScreenConfig()?.postFTUEScreen?.purchaseScreen?.screenVariant
        } else {
            null
        }

        // Priority is the explicit argument, then the config, then 0. For example, an argument of
        // 2 wins over a config of 1, and an FTUE step with no argument gets 0.
        val screenVariantValue = when {
            arguments != null && requireArguments().containsKey("KEY_SCREEN_VARIANT") -> {
                requireArguments().getInt("KEY_SCREEN_VARIANT")
            }

            screenVariant != null -> {
                screenVariant
            }

            else -> {
                0
            }
        }

        // The null action marks the opening page view, which is also the only call that records a
        // tutorial step.
        logPageView(userAction = null)

        // Called before either view is built, so the collectors below see the loaded state.
        upsellViewModel.load(productFamilyID, isFtueStep, gameSource)

        // The server-driven view wins whenever dynamicUI is present, and screenVariantValue then
        // goes unused.
        if (definition?.dynamicUI != null) {
            return createSduiView(inflater, container, definition)
        }

        return createComposeView(screenVariantValue)
    }

    /**
     * Returns null when the provider has no config or the relevant screen is absent, which leads
     * to the Compose view.
     */
    private fun resolveSduiDefinition(): DynamicScreenDefinition? {
        return if (isFtueStep) {
            dynamicScreenConfigProvider.getScreenConfig()?.ftueScreen?.seeAllPlans
        } else {
            dynamicScreenConfigProvider.getScreenConfig()?.postFTUEScreen?.purchaseScreen
        }
    }

    private fun createSduiView(inflater: LayoutInflater, container: ViewGroup?, definition: DynamicScreenDefinition): View {
        val view = inflater.inflate(R.layout.fragment_ftue_new_upsell, container, false)
        val mainContainer = view.findViewById<ConstraintLayout>(R.id.main_container)
        // Wires skip to onSkip, plan taps to the view model and links to the browser, so taps
        // reach handleUpsellEvent only through view model events.
        val host = UpsellSduiHost(
            mainContainer,
            definition,
            ::onSkip,
            { product -> upsellViewModel.onPlanCardClick(product) },
            { url -> context?.let { Util.openUrl(it, url) } },
            testingDispatcher
        )
        sduiHost = host
        host.render()

        // System insets become padding only outside the FTUE step.
        if (!isFtueStep) {
            view.applySystemInsetsAsPaddings()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // previousPlans starts empty and the flag forces the first call. An initial state with
            // no plans still calls onPlans(empty) once.
            var previousPlans = emptyList<Plan>()
            var firstTileRefreshAttempted = false
            // For emitted plans [A], [A], [A,B], onPlans runs twice: once for the first state and
            // once when B appears.
            upsellViewModel.state.collect { state ->
                // Re-render the plan tiles on the first state and whenever the plans change.
                if (!firstTileRefreshAttempted || state.plans != previousPlans) {
                    firstTileRefreshAttempted = true
                    host.onPlans(state.plans)
                    previousPlans = state.plans
                }
            }
        }

        // This path does not watch state.isLoading, so no purchase progress dialog is shown here.
        viewLifecycleOwner.lifecycleScope.launch {
            upsellViewModel.event.collectLatest { event ->
                handleUpsellEvent(event)
            }
        }

        // The connectivity dialog follows the view model's flag: true shows it, false clears every
        // blocking dialog.
        observe(upsellViewModel.isWaitingForConnectivity) { isWaitingForConnectivity ->
            if (isWaitingForConnectivity) {
                displayConnectivityDialog()
            } else {
                hideBlockingProgressDialog()
            }
        }

        return view
    }

    private fun createComposeView(screenVariant: Int): ComposeView =
        contentView(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)) {
            // A constant key makes each effect start once when the composition is entered and
            // never restart on recomposition.
            LaunchedEffect(key1 = true) {
                upsellViewModel.event.collect { event ->
                    handleUpsellEvent(event)
                }
            }

            LaunchedEffect(key1 = true) {
                upsellViewModel.state.collect { state ->
                    if (state.isLoading) {
                        displayPurchaseProgressDialog()
                    } else if (isAdded) {
                        // The purchase's progress dialog can't be cancelled: it goes when the purchase ends.
                        (parentFragmentManager.findFragmentByTag(PURCHASE_PROGRESS_TAG) as? ProgressDialog)?.dismissAllowingStateLoss()
                    }
                }
            }

            PeakTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    UpsellScreen(
                        upsellViewModel,
                        ::onSkip,
                        screenVariant,
                        showOverlay = showSkipOverlay.value
                    )
                }
            }

            observe(upsellViewModel.isWaitingForConnectivity) { isWaitingForConnectivity ->
                if (isWaitingForConnectivity) {
                    displayConnectivityDialog()
                } else {
                    hideBlockingProgressDialog()
                }
            }
        }

    /**
     * Runs on the main thread from the collectors. Every UpsellEvent case has a branch, so the
     * when is exhaustive.
     */
    internal fun handleUpsellEvent(event: UpsellEvent) {
        when (event) {
            is UpsellEvent.SignUpRequiredForPurchase -> {
                productToPurchase = event.product
                signUpRequiredToPurchase()
            }

            is UpsellEvent.BackPressed -> onBackPressed()
            is UpsellEvent.PlanSelected -> {
                logPageView(userAction = "purchase_cta_tap")
                productToPurchase = event.product
                // The source name is written only for FTUE plan picks that did not come through
                // the limited popup.
                if (isFtueStep && !isLimitedPopupFlow) {
                    context?.let { BillingSourceNamePreferences.setSourceName(it, "ftue_screen_seeOtherPlans") }
                }
                // Purchases need an AppCompatActivity. Otherwise the pick is only logged.
                val activity = activity as? AppCompatActivity
                if (activity != null) {
                    upsellViewModel.startPurchaseFlow(activity, event.product, gameSource)
                } else {
                    PeakLog.debug(
                        "FtueNewUpsellContinueDialog",
                        message = "Skipped purchase flow: activity was not AppCompatActivity"
                    )
                }
            }

            is UpsellEvent.Error -> {
                PeakLog.error(
                    "FtueNewUpsellContinueDialog",
                    message = "Billing Error! Error Code: ${event.billingErrorCode}"
                )
                // Lets the tiles accept another tap after a failed purchase.
                sduiHost?.resetTilePurchaseGuard()
                showBillingError(event.billingErrorCode)
            }

            is UpsellEvent.PurchaseSuccessful -> {
                sduiHost?.resetTilePurchaseGuard()
                this.showPurchaseConfirmation()
            }

            is UpsellEvent.StartRegistration -> showRegistrationScreen()
            is UpsellEvent.Finish -> this.onFinish()
        }
    }

    override fun onResume() {
        super.onResume()

        val awaitingPurchaseFlowPrefs = this.preferences
        val product = this.productToPurchase
        val currentContext = this.context
        val activity = activity as? AppCompatActivity

        // The flag is cleared before the purchase is attempted, so it is consumed once even when
        // activity or product is null.
        if (awaitingPurchaseFlowPrefs?.getBoolean(
                "AWAITING_PURCHASE_FLOW",
                false
            ) == true
        ) {
            awaitingPurchaseFlowPrefs.edit()?.putBoolean("AWAITING_PURCHASE_FLOW", false)?.apply()
            if (activity != null && product != null) {
                upsellViewModel.startPurchaseFlow(activity, product, gameSource)
            } else {
                PeakLog.debug(
                    "FtueNewUpsellContinueDialog",
                    message = "Skipped purchase flow: activity or product was null"
                )
            }
        }

        if (currentContext != null) {
            // runCatching keeps a failed renewal from crashing onResume. The failure is only
            // logged.
            runCatching {
                PeakLog.debug("FtueNewUpsellContinueDialog", message = "Upsell Screen Opened! renewTransactionInfoIfExpired")
                TransactionAnalyticsUtil(currentContext).renewTransactionInfoIfExpired()
            }.onFailure { throwable ->
                PeakLog.debug("FtueNewUpsellContinueDialog", message = "Transaction info renewal failed: ${throwable.message}")
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    private fun displayConnectivityDialog() {
        if (isAdded) {
            // Clears any existing blocking dialog first, so only one is on screen at a time.
            hideBlockingProgressDialog()

            val args = Bundle()
            args.putInt("loadingMessage", R.string.waiting_for_connection_message)
            args.putBoolean("showCloseBtn", true)
            args.putInt("customPaddingLeftInDP", LEFT_PADDING_DP)
            args.putInt("customPaddingRightInDP", LEFT_PADDING_DP)

            // The reference is kept for hideBlockingProgressDialog, which also finds this dialog
            // by the "waiting_for_connection" tag.
            progressDialog = SHRLoadingDialog().apply { arguments = args }
            progressDialog?.isCancelable = false
            progressDialog?.show(parentFragmentManager, "waiting_for_connection")
        }
    }

    /**
     * Returns early when not added, because parentFragmentManager would throw.
     */
    internal fun displayPurchaseProgressDialog() {
        if (!isAdded) {
            return
        }

        hideBlockingProgressDialog()

        val progressDialogMessage = getString(R.string.google_progress_dialog_message)

        // Not cancelable, so it stays until hideBlockingProgressDialog or a non-loading state
        // dismisses it by tag.
        ProgressDialog()
            .apply {
                arguments = Bundle().apply {
                    putString(PROGRESS_DIALOG_MESSAGE_KEY, progressDialogMessage)
                }
                isCancelable = false
            }.show(parentFragmentManager, PURCHASE_PROGRESS_TAG)
    }

    /**
     * Dismisses through the field and again by tag. The tag lookups still reach dialogs the
     * fragment manager holds when progressDialog is null.
     */
    internal fun hideBlockingProgressDialog() {
        if (isAdded) {
            // The isDetached check skips dismissing a dialog that is no longer attached.
            progressDialog?.takeIf { !it.isDetached }?.dismissAllowingStateLoss()
            progressDialog = null

            (parentFragmentManager.findFragmentByTag("waiting_for_connection") as? SHRLoadingDialog)
                ?.dismissAllowingStateLoss()
            (parentFragmentManager.findFragmentByTag(PURCHASE_PROGRESS_TAG) as? ProgressDialog)
                ?.dismissAllowingStateLoss()
        }
    }

    private fun showBillingError(billingErrorCode: BillingErrorCode) {
        // The handler runs on childFragmentManager, created in onCreateView.
        billingErrorViewHandler.handle(billingErrorCode)
    }

    private fun showPurchaseConfirmation() {
        // Does nothing when the fragment has no context.
        context?.let {
            welcomeToProRequestLauncher.launch(
                WelcomeToProActivity.getIntent(
                    it
                )
            )
        }
    }

    private fun showRegistrationScreen() {
        val intent = GuestLoginController.registrationScreenIntent(
            requireActivity(),
            SHRGuestLoginRegistrationSource.SHRGuestLoginSourceAfterConversion,
        )

        registrationRequestLauncher.launch(intent)
    }

    /**
     * For example, code 1130 with RESULT_OK calls onPurchaseConfirmationShown, while 1130
     * cancelled does nothing. Code 1404 finishes on either OK or CANCELED, and any other result
     * code is ignored.
     */
    private fun onActivityResult(requestCode: Int, result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1130 -> upsellViewModel.onPurchaseConfirmationShown()
                1404 -> onFinish()
            }
        }

        if (result.resultCode == Activity.RESULT_CANCELED) {
            if (requestCode == 1404) {
                onFinish()
            }
        }
    }

    private fun signUpRequiredToPurchase() {
        // Writes REGISTERING_FOR_PURCHASE_FLOW and starts registration with startActivity rather
        // than a launcher, so no result comes back to onActivityResult.
        preferences?.edit()?.putBoolean("REGISTERING_FOR_PURCHASE_FLOW", true)?.apply()
        Toast.makeText(
            context,
            resources.getString(R.string.billing_purchase_requires_registration),
            Toast.LENGTH_LONG
        ).show()

        val intent = Intent(context, RegistrationFlowActivity::class.java)
        context?.startActivity(intent)
    }

    internal fun onSkip() {
        logPageView(userAction = "closed")
        // Branches on the view model's isFtueStep, not the fragment's field.
        if (upsellViewModel.isFtueStep) {
            isLimitedPopupFlow = true
            val cached = limitedPopupDecisionProvider.getCached(FtueLimitedPopupOrigin.SEE_OTHER_PLANS)
            if (cached != null) {
                // A cached true shows the popup at once, and a cached false finishes without a
                // coroutine.
                if (cached) {
                    showLimitedPopup()
                } else {
                    onFinish()
                }
            } else {
                // Tied to the view's lifecycle scope, so leaving the view cancels the computation.
                viewLifecycleOwner.lifecycleScope.launch {
                    showSkipOverlay.value = true
                    try {
                        val shouldShow = limitedPopupDecisionProvider.getOrCompute(FtueLimitedPopupOrigin.SEE_OTHER_PLANS)
                        if (shouldShow) showLimitedPopup() else onFinish()
                    } finally {
                        showSkipOverlay.value = false
                    }
                }
            }
        } else {
            upsellViewModel.onBackPressed()
        }
    }

    private fun showLimitedPopup() {
        // Without a limited popup config this falls through to onFinish.
        val limitedPopupConfig = skuConfigProvider.getScreenConfig()?.ftueScreen?.limitedPopup
        if (limitedPopupConfig != null) {
            val config = limitedPopupConfig.resolve()
            val packageName = config.skuPackageName
            // The offer tag is stored under independent_offer_tag before the dialog opens. A null
            // tag leaves any stored one in place.
            config.offerTag?.let { offerTag ->
                if (context != null) {
                    AppPreferences.getSkuAndSalePreferences(requireContext()).edit()
                        .putString("independent_offer_tag", offerTag).apply()
                }
            }

            // The SKU comes from skuConfigProvider, but the dialog's definition comes from
            // dynamicScreenConfigProvider.
            val dialog = FtueNewUpsellContinueDialog.createFtueNewUpsellContinueDialog(
                Bundle().apply {
                    putString("IndependentSkuId", packageName)
                    putString("navigatedFrom", "seeAllPlansScreen")
                },
                dynamicScreenConfigProvider.getScreenConfig()?.ftueScreen?.limitedPopup
            )
            // Shown on childFragmentManager, and the dialog reports back through the Listener
            // callbacks below.
            dialog.show(childFragmentManager)
        } else {
            onFinish()
        }
    }

    /**
     * Listener callback from the limited popup. Outside FTUE, or with no popup config, it falls
     * back to manifestPlanClick.
     */
    override fun onStartFreeTrialInstead() {
        isLimitedPopupFlow = true
        if (upsellViewModel.isFtueStep) {
            val limitedPopupConfig = skuConfigProvider.getScreenConfig()?.ftueScreen?.limitedPopup
            val config = limitedPopupConfig?.resolve()
            val packageName = config?.skuPackageName
            config?.offerTag?.let { offerTag ->
                context?.let {
                    AppPreferences.getSkuAndSalePreferences(it).edit()
                        .putString("independent_offer_tag", offerTag)
                        .apply()
                }
            }

            if (limitedPopupConfig == null) {
                manifestPlanClick()
            } else {
                viewLifecycleOwner.lifecycleScope.launch {
                    // A null product family ends the coroutine silently.
                    val productFamily = getProductFamily(packageName!!, PaymentProvider.GOOGLE) ?: return@launch
                    val buyableProducts = getBuyableProductsUseCase.execute(productFamily, PaymentProvider.GOOGLE)
                    val preferredDays = config?.preferredSKUDurationDays
                    // Prefers the product matching preferredSKUDurationDays and falls back to the
                    // first buyable one. An empty list leads only to the warning.
                    val product = PreferredSkuUtils.selectProductForPreferredDays(buyableProducts, preferredDays)
                        ?: buyableProducts.firstOrNull()
                    val activity = getActivity() as? AppCompatActivity
                    if (product != null && activity != null) {
                        // Goes through the same view model path as a tile tap, which leads to a
                        // PlanSelected event.
                        upsellViewModel.onPlanCardClick(product)
                    } else {
                        PeakLog.warning("AssessmentWebView", message = "Skipped onSubscribeCtaClick: no available product or activity is null")
                    }
                }
            }
        } else {
            manifestPlanClick()
        }
    }

    private fun manifestPlanClick() {
        // Reads the current plans synchronously. For plans [X, Y*] with Y highlighted, Y is
        // bought. With no highlight X is bought, and an empty list does nothing.
        val plans = upsellViewModel.state.value.plans
        val product = plans.firstOrNull { plan -> plan.isHighlighted }?.product
            ?: plans.firstOrNull()?.product
        product?.let { upsellViewModel.onPlanCardClick(it) }
    }

    override fun onContinueFtue() {
        // Clears the popup flag before leaving. onFinish clears it as well.
        isLimitedPopupFlow = false
        onFinish()
    }

    private fun onBackPressed() {
        // A parent fragment means an FTUE host that listens for the result. Otherwise the whole
        // activity closes.
        if (upsellViewModel.isFtueStep && parentFragment != null) {
            setFtueResult("KEY_EVENT_BACK_PRESSED")
        } else {
            requireActivity().finish()
        }
    }

    private fun onFinish() {
        isLimitedPopupFlow = false
        if (upsellViewModel.isFtueStep && parentFragment != null) {
            setFtueResult("KEY_EVENT_NEXT_SCREEN")
        } else {
            requireActivity().finish()
        }
    }

    private fun setFtueResult(event: String) {
        // Posted under KEY_REQUEST_FTUE_RESULT with KEY_FTUE_EVENT holding either the back or the
        // next-screen event.
        setFragmentResult(
            "KEY_REQUEST_FTUE_RESULT",
            bundleOf(
                "KEY_FTUE_EVENT" to event,
            ),
        )
    }

    override fun onPopUpDialogClickAlternativeButton(dialogTag: String?, data: Intent?) {
        // Only the billing-error dialog's alternative button reloads. The main button does
        // nothing.
        if (dialogTag == "billingError") {
            upsellViewModel.reload()
        }
    }

    override fun onPopUpDialogClickMainButton(dialogTag: String?, data: Intent?) {}

    private fun logPageView(userAction: String?) {
        val def = sduiDefinition
        // Each value prefers the definition, then the parsed variant, then an FTUE-dependent
        // default.
        val variant = ScreenGroupAnalytics.parseScreenVariant(def?.screenVariantName)
        val screenName = def?.analyticsItemName
            ?: variant.itemName.ifEmpty { if (isFtueStep) "ftue_screen_SeeOtherPlans" else "postftue_screen_purchaseUI" }
        val placement = def?.analyticsPlacement ?: if (isFtueStep) "ftue" else "post_ftue"
        val pageType = def?.resolvePageType()
            ?: if (isFtueStep) "optional" else "mandatory"
        val itemType = def?.resolveItemType() ?: variant.resolveItemType()
        // The variant name falls back to the definition's name stored in onCreateView.
        val variantName = def?.analyticsItemVariantName
            ?: variant.itemVariantName
            ?: screenVariantName
        firebaseAnalyticsLogger.log(PageView(itemType, screenName, placement, userAction, variantName, pageType))
        // Only the opening page view records a tutorial step. The "purchase_cta_tap" and "closed"
        // actions do not.
        if (userAction == null) {
            tutorialStepTracker.step(
                groupKey = GROUP_KEY_UPSELL,
                groupName = screenGroupAnalytics.getCurrentGroupName(),
                groupVariant = screenGroupAnalytics.getCurrentGroupVariant(),
                stepName = def?.tutorialStepName ?: STEP_NAME_SEE_OTHER_PLANS,
                isOptional = pageType == "optional",
            )
        }
    }

    companion object {
        /**
         * The argument key ProgressDialog reads its message from.
         */
        private const val PROGRESS_DIALOG_MESSAGE_KEY = "ProgressDialogMessageKey"
        /**
         * The tag shared by displayPurchaseProgressDialog, the loading collector and
         * hideBlockingProgressDialog.
         */
        private const val PURCHASE_PROGRESS_TAG = "purchase_progress"
        private const val LEFT_PADDING_DP = 10
        private const val STEP_NAME_SEE_OTHER_PLANS = "seeOtherPlans"
        private const val GROUP_KEY_UPSELL = "upsell"
    }
}
