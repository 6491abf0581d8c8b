/*
 * Runs the first-time-user upsell screen: it resolves the configured offer, loads a matching
 * product, starts purchases, and moves the onboarding flow forward. onCreate reads the SKU and
 * dynamic-screen configuration, logs a page view, and builds the billing view model and the view
 * component. It then loads a product family in the background and picks a product for the
 * preferred duration. User actions from the view component arrive at onSkipCta, onSubscribeCta,
 * onUrlTagClicked and onSeeOtherPlansClick, which log analytics, start a purchase through the view
 * model, show the limited-offer dialog or navigate. The view model's LiveData then drives the
 * blocking dialogs, the welcome-to-pro activity and the billing error handler, and productToShow
 * is shared across these paths as the preferred product.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.view

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quamelio.peak.app.R
import com.quamelio.peak.app.Util
import com.quamelio.peak.app.analytics.FirebaseAnalyticsLogger
import com.quamelio.peak.app.analytics.PageView
import com.quamelio.peak.app.compose.ComposeDestination
import com.quamelio.peak.app.compose.ComposeFtueFragment
import com.quamelio.peak.app.domain.ftuev2.model.FtueScreenName
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.ftuegrouping.analytics.ScreenGroupAnalytics
import com.quamelio.peak.app.model.abtesting.experiment.ExamExperiment
import com.quamelio.peak.app.model.billing.PreferredSkuUtils
import com.quamelio.peak.app.model.billing.PurchaseSignupConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.AndroidDynamicScreenConfigProvider
import com.quamelio.peak.app.model.dynamicScreen.DynamicScreenDefinition
import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.model.user.service.IUserService
import com.quamelio.peak.app.ui.advertising.dialog.SHRLoadingDialog
import com.quamelio.peak.app.ui.billing.error.BillingErrorViewHandler
import com.quamelio.peak.app.ui.billingnew.ftue.FtueLimitedPopupDecisionProvider
import com.quamelio.peak.app.ui.billingnew.ftue.FtueLimitedPopupOrigin
import com.quamelio.peak.app.ui.billingnew.ftue.viewcomponents.FtueNewUpsellViewComponent
import com.quamelio.peak.app.ui.billingnew.ftue.viewmodel.FtueNewUpsellBillingViewModel
import com.quamelio.peak.app.ui.common.UrlTagHandler
import com.quamelio.peak.app.ui.extensions.observe
import com.quamelio.peak.app.ui.ftue.FTUEWelcomeToProActivity
import com.quamelio.peak.app.ui.ftuev2.screens.BaseFtueFragment
import com.quamelio.peak.app.ui.general.dialog.PopUpDialog
import com.quamelio.peak.app.ui.login.registrationflow.RegistrationFlowActivity
import com.quamelio.peak.app.util.viewmodel.PeakViewModelFactory
import com.quamelio.peak.common.android.util.analytics.TransactionAnalyticsUtil
import com.quamelio.peak.common.android.util.preferences.BillingSourceNamePreferences
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase
import hotchemi.android.rate.PreferenceHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import toothpick.Toothpick

/**
 * FtueNewUpsellFragment displays the upsell screen for new users during the FTUE.
 */
class FtueNewUpsellFragment : BaseFtueFragment(), PopUpDialog.Listener,
    FtueNewUpsellContinueDialog.Listener {

    /**
     * Injected dependencies are read only from lifecycle callbacks and click handlers;
     * onSeeOtherPlansClick checks billingController with isInitialized before using it.
     */
    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var urlTagHandler: UrlTagHandler

    @Inject
    lateinit var userService: IUserService

    @Inject
    lateinit var firebaseAnalyticsLogger: FirebaseAnalyticsLogger

    @Inject
    lateinit var limitedPopupDecisionProvider: FtueLimitedPopupDecisionProvider

    @Inject
    lateinit var dynamicScreenConfigProvider: AndroidDynamicScreenConfigProvider

    @Inject
    lateinit var skuConfigProvider: SkuConfigProvider

    @Inject
    lateinit var getProductFamily: GetProductFamilyUseCase

    @Inject
    lateinit var getBuyableProductsUseCase: GetBuyableProductsUseCase

    /**
     * Assigned in onCreate; the view component is assigned there only when the host activity is an
     * AppCompatActivity.
     */
    private lateinit var billingViewModel: FtueNewUpsellBillingViewModel
    private lateinit var billingErrorViewHandler: BillingErrorViewHandler
    private lateinit var newUpsellViewComponent: FtueNewUpsellViewComponent

    /**
     * Resolved on first access; it stays null if the fragment had no context at that moment. It
     * holds the AWAITING_PURCHASE_FLOW flag that onResume reads and clears.
     */
    private val preferences: SharedPreferences? by lazy {
        context?.let { AppPreferences.getFTUEPreferences(it) }
    }
    override fun getFtueScreenName() = FtueScreenName.UPSELL

    /**
     * Product picked in onCreate for the preferred duration. When non-null it takes precedence
     * over the view model's product in the product observer, in onResume and in onSubscribeCta.
     */
    private var productToShow: Product? = null
    /**
     * Holds only the connectivity dialog; the purchase progress dialog is found by its tag
     * instead.
     */
    private var progressDialog: SHRLoadingDialog? = null
    /**
     * Set in onCreate before logPageView runs, because logPageView reads the analytics fields from
     * it.
     */
    private var screenDefinition: DynamicScreenDefinition? = null
    private var screenVariantName: String? = null

    /**
     * The order matters here: screenDefinition must be set before logPageView. The view model and
     * view component must also exist before onCreateView and onViewCreated use them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Determine preferred days based on Get Pro experience
        val getProDays = skuConfigProvider.getScreenConfig()
            ?.ftueScreen
            ?.getFullProExperience
            ?.resolve()

        // The SKU package name is used as the product family id, with a fallback family when it is
        // absent.
        val sku = getProDays?.skuPackageName
        val offerTag = getProDays?.offerTag

        screenDefinition =
            dynamicScreenConfigProvider.getScreenConfig()?.ftueScreen?.getFullProExperience
        screenVariantName = screenDefinition?.screenVariantName

        logPageView()

        // The offer tag is written to the SKU-and-sale preferences under "independent_offer_tag"
        // for the downstream purchase flow; every purchase entry point repeats this write with its
        // own config.
        offerTag?.let {
            context?.let { ctx -> AppPreferences.getSkuAndSalePreferences(ctx) }?.edit()
                ?.putString("independent_offer_tag", it)
                ?.apply()
        }

        // The factory comes from the application-level scope. ViewModelProvider keys the view
        // model to this fragment, so the same instance survives recreation.
        val scope =
            Toothpick.openScope(requireActivity().application)
        val viewModelFactory = scope.getInstance(PeakViewModelFactory::class.java)

        billingViewModel = ViewModelProvider(
            this@FtueNewUpsellFragment,
            viewModelFactory
        )[FtueNewUpsellBillingViewModel::class.java]

        billingErrorViewHandler = BillingErrorViewHandler(childFragmentManager, lifecycle)
        val aompatActivity = activity as? AppCompatActivity

        // With no configured duration the preferred length is 365 days.
        val preferredDays = getProDays?.preferredSKUDurationDays ?: 365
        if (aompatActivity != null) {
            // Each lambda forwards a view-component event to the matching handler in this
            // fragment.
            newUpsellViewComponent = FtueNewUpsellViewComponent(
                lifecycle,
                { onSkipCta() },
                { onSubscribeCta(it) },
                { onUrlTagClicked(it) },
                { onSeeOtherPlansClick() },
                testingDispatcher,
                screenDefinition
            )
            ExamExperiment.tryActivation(testingDispatcher)

            val familyId = sku ?: "synaptic_new_user_fallback_plans"
            lifecycleScope.launch {
                // The lookup tries the configured family first, then the fallback family. If both
                // are null, the coroutine ends and productToShow stays null.
                val family = getProductFamily(familyId, PaymentProvider.GOOGLE)
                    ?: getProductFamily(
                        "synaptic_new_user_fallback_plans",
                        PaymentProvider.GOOGLE
                    )
                    ?: return@launch
                val products = getBuyableProductsUseCase.execute(family, PaymentProvider.GOOGLE)
                // The selection can return null, and productToShow then stays null; the view
                // model's product is used wherever productToShow is read.
                val product = (PreferredSkuUtils.selectProductForPreferredDays(
                    products,
                    preferredDays
                ))
                productToShow = product
                // The coroutine may finish before the view exists, and in that case the UI update
                // is skipped here. The product observer still prefers productToShow the next time
                // the view model's product emits.
                if (view != null) {
                    product?.let { newUpsellViewComponent.changeProductInformation(it) }
                }
            }
        } else {
            PeakLog.error(
                "FtueNewUpsellProductListFragment",
                message = "FtueNewUpsellFragment requires AppCompatActivity host"
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return newUpsellViewComponent.inflate(inflater, container)
    }

    /**
     * Re-resolves the offer tag on every resume. It also completes a purchase that was deferred by
     * the AWAITING_PURCHASE_FLOW flag.
     */
    override fun onResume() {

        super.onResume()

        val getProDays = skuConfigProvider.getScreenConfig()
            ?.ftueScreen
            ?.getFullProExperience
            ?.resolve()

        val offerTag = getProDays?.offerTag

        offerTag?.let {
            context?.let { ctx -> AppPreferences.getSkuAndSalePreferences(ctx) }?.edit()
                ?.putString("independent_offer_tag", it)
                ?.apply()
        }

        if (preferences?.getBoolean(
                "AWAITING_PURCHASE_FLOW",
                false
            ) == true
        ) {

            // The flag is cleared before the purchase starts, so a deferred purchase is triggered
            // at most once per flag.
            preferences?.edit()?.putBoolean(
                "AWAITING_PURCHASE_FLOW", false
            )?.apply()

            // The view model's product must be non-null for the purchase to start, even though
            // productToShow is the product actually bought when it is set.
            val product = billingViewModel.product.value
            val activity = activity as? AppCompatActivity
            if (product != null && activity != null) {
                billingViewModel.onSubscribeCtaClick(activity, productToShow ?: product)
            } else {
                PeakLog.warning(
                    "FtueNewUpsellProductListFragment",
                    message = "Skipped purchase flow: product or activity is null"
                )
            }
        }

        PeakLog.debug(
            "FtueNewUpsellContinueDialog",
            message = "Aggressive Upsell Plans Screen Opened!  renewTransactionInfoIfExpired"
        )

        // runCatching keeps a failure in transaction renewal from breaking resume; the failure is
        // only logged.
        context?.let { ctx ->
            runCatching {
                TransactionAnalyticsUtil(ctx).renewTransactionInfoIfExpired()
            }.onFailure { e ->
                PeakLog.warning(
                    "FtueNewUpsellProductListFragment",
                    message = "Transaction renewal failed: ${e.message}"
                )
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // The component finishes its own view setup before the observers start delivering state to
        // it.
        newUpsellViewComponent.onViewCreated()

        // Regular purchase state and lifetime purchase state both go through processState, so
        // either one can show or hide the dialogs.
        observe(
            billingViewModel.state
        ) {
            processState(
                it
            )
        }

        observe(
            billingViewModel.product
        ) {
            newUpsellViewComponent.changeProductInformation(productToShow ?: it)
        }

        observe(
            billingViewModel.lifetimeBuyState
        ) {
            processState(
                it
            )
        }

        // true shows the non-cancelable waiting dialog; false dismisses every blocking dialog.
        observe(
            billingViewModel.isWaitingForConnectivity
        ) { isWaitingForConnectivity ->
            if (isWaitingForConnectivity) {
                displayConnectivityDialog()
            } else {
                hideBlockingProgressDialog()
            }
        }
    }

    /**
     * The isAdded guard is needed because parentFragmentManager is only available while attached.
     * Existing dialogs are hidden first so that only one blocking dialog is shown at a time.
     */
    private fun displayConnectivityDialog() {
        if (isAdded) {
            hideBlockingProgressDialog()
            val bundle = Bundle()
            bundle.putInt(
                "loadingMessage",
                R.string.waiting_for_connection_message
            )
            bundle.putBoolean(
                "showCloseBtn",
                true
            )
            bundle.putInt(
                "fontToLoad",
                R.font.gothamssm_medium
            )
            bundle.putInt(
                "customPaddingLeftInDP",
                LEFT_PADDING_DP
            )
            // The right padding reuses LEFT_PADDING_DP, so both sides get 10 dp.
            bundle.putInt(
                "customPaddingRightInDP",
                LEFT_PADDING_DP
            )
            progressDialog = SHRLoadingDialog()
            progressDialog!!.arguments = bundle
            // The user cannot dismiss it; it goes away only through hideBlockingProgressDialog.
            progressDialog!!.isCancelable = false
            progressDialog!!.show(
                parentFragmentManager,
                "waiting_for_connection"
            )
        }
    }

    /**
     * The dialog is not stored in a field; hideBlockingProgressDialog finds it again by
     * PURCHASE_PROGRESS_TAG.
     */
    private fun displayPurchaseProgressDialog() {
        if (!isAdded) return
        hideBlockingProgressDialog()

        val message = getString(R.string.google_progress_dialog_message)

        val dialog = com.quamelio.peak.ui.components.ProgressDialog()
        dialog.arguments = Bundle().apply {
            putString(
                PROGRESS_DIALOG_MESSAGE_KEY,
                message
            )
        }
        dialog.isCancelable = false
        dialog.show(
            parentFragmentManager,
            PURCHASE_PROGRESS_TAG
        )
    }

    /**
     * Dismisses through the field and also by tag, which catches dialog instances the fragment
     * manager restored while the field was null. dismissAllowingStateLoss lets this run after the
     * state has been saved.
     */
    private fun hideBlockingProgressDialog() {
        if (isAdded) {
            if (progressDialog != null && !progressDialog!!.isDetached) {
                progressDialog!!.dismissAllowingStateLoss()
            }
            progressDialog = null

            val dialog = parentFragmentManager.findFragmentByTag("waiting_for_connection")
            (dialog as? SHRLoadingDialog)?.dismissAllowingStateLoss()

            // purchase progress dialog
            val purchaseDialog = parentFragmentManager.findFragmentByTag(PURCHASE_PROGRESS_TAG)
            (purchaseDialog as? com.quamelio.peak.ui.components.ProgressDialog)?.dismissAllowingStateLoss()
        }
    }

    /**
     * The main button needs no action on this screen.
     */
    override fun onPopUpDialogClickMainButton(
        dialogTag: String?,
        data: Intent?
    ) {
    }

    override fun onPopUpDialogClickAlternativeButton(
        dialogTag: String?,
        data: Intent?
    ) {

        // Only the "billingError" dialog's alternative button triggers a reload of the billing
        // data.
        if (dialogTag == "billingError") {
            billingViewModel.load()
        }
    }

    private fun processState(
        state: FtueNewUpsellBillingViewModel.State,
    ) {
        // Any state other than in-transaction, purchased or error just hides the blocking dialogs.
        when (state) {
            is FtueNewUpsellBillingViewModel.State.InTransaction -> showProgressDialog()
            is FtueNewUpsellBillingViewModel.State.PurchasedSuccessful -> showPurchaseConfirmation()
            is FtueNewUpsellBillingViewModel.State.Error -> showBillingError(state)
            else -> hideProgressDialog()
        }
    }

    /**
     * A cached decision is applied at once: true shows the limited popup and false advances the
     * flow. Only when nothing is cached is the decision computed asynchronously.
     */
    internal fun onSkipCta() {
        logPageView("closed")

        limitedPopupDecisionProvider.getCached(FtueLimitedPopupOrigin.GET_PRO)?.let { shouldShow ->
            if (shouldShow) {
                showLimitedPopup()
            } else {
                navigator.next()
            }
            return
        }

        // Runs in the view lifecycle scope, so leaving the view cancels the computation. The
        // finally block hides the skip spinner even on cancellation or an exception.
        viewLifecycleOwner.lifecycleScope.launch {
            newUpsellViewComponent.setSkipLoadingVisible(true)
            try {
                val shouldShowLimitedOffer = limitedPopupDecisionProvider.getOrCompute(
                    FtueLimitedPopupOrigin.GET_PRO
                )
                if (shouldShowLimitedOffer) {
                    showLimitedPopup()
                } else {
                    navigator.next()
                }
            } finally {
                newUpsellViewComponent.setSkipLoadingVisible(false)
            }
        }
    }

    /**
     * A missing limitedPopup configuration simply advances the flow instead of showing the dialog.
     */
    private fun showLimitedPopup() {
        // Without a limited popup config, continue the FTUE
        val getProDays =
            skuConfigProvider.getScreenConfig()?.ftueScreen?.limitedPopup?.resolve() ?: run {
                navigator.next()
                return
            }
        val sku = getProDays.skuPackageName ?: "synaptic_new_user_fallback_plans"
        val offerTag = getProDays.offerTag

        offerTag?.let {
            context?.let { ctx -> AppPreferences.getSkuAndSalePreferences(ctx) }?.edit()
                ?.putString("independent_offer_tag", it)
                ?.apply()
        }
        // The dialog receives the resolved SKU, or the fallback family id, along with the
        // originating screen name.
        val arguments = Bundle().apply {
            putString("IndependentSkuId", sku)
            putString("navigatedFrom", "getProExpScreen")
        }
        val limitedPopupScreen =
            dynamicScreenConfigProvider.getScreenConfig()?.ftueScreen?.limitedPopup
        // The dialog is shown on childFragmentManager. Its listener callbacks come back here as
        // onStartFreeTrialInstead and onContinueFtue.
        FtueNewUpsellContinueDialog.createFtueNewUpsellContinueDialog(
            arguments,
            limitedPopupScreen
        ).show(
            childFragmentManager
        )
    }

    /**
     * Records the billing source and applies the signup gate before any purchase starts. An
     * unregistered user is sent to registration when signup is forced.
     */
    internal fun onSubscribeCta(product: Product) {
        logPageView("purchase_cta_tap")

        context?.let {
            BillingSourceNamePreferences.setSourceName(
                it, "ftue_screen_getFullProExperience"
            )
        }

        if (!userService.user.hasRegistered() && shouldForceSignupForPurchase()) {
            signUpRequiredToPurchase()
            return
        }

        val getProDays = skuConfigProvider.getScreenConfig()
            ?.ftueScreen
            ?.getFullProExperience
            ?.resolve()

        val sku = getProDays?.skuPackageName
        val offerTag = getProDays?.offerTag
        val screen = skuConfigProvider.getScreenConfig()?.ftueScreen
            ?.getFullProExperience
        // When the getFullProExperience config exists, the product parameter is ignored and the
        // product is resolved again. Otherwise the product from the view component is bought
        // directly.
        if (screen != null) {
            // Prepare independent offer tag for downstream flow
            offerTag?.let {
                context?.let { ctx -> AppPreferences.getSkuAndSalePreferences(ctx) }?.edit()
                    ?.putString("independent_offer_tag", it)
                    ?.apply()
            }

            // Resolve product from the configured sku package
            viewLifecycleOwner.lifecycleScope.launch {
                val aompatActivity = activity as? AppCompatActivity ?: return@launch
                val familyId = sku ?: "synaptic_new_user_fallback_plans"
                val family = getProductFamily(familyId, PaymentProvider.GOOGLE)
                    ?: getProductFamily(
                        "synaptic_new_user_fallback_plans",
                        PaymentProvider.GOOGLE
                    )
                if (family == null) return@launch
                val products = getBuyableProductsUseCase.execute(family, PaymentProvider.GOOGLE)
                val preferredDays = getProDays?.preferredSKUDurationDays ?: 365
                // The chosen product follows this precedence: productToShow, then the product for
                // the preferred duration, then the first buyable product. It is null only when the
                // family has no buyable products.
                val product = productToShow
                    ?: (PreferredSkuUtils.selectProductForPreferredDays(
                        products,
                        preferredDays
                    )) ?: products.firstOrNull()

                if (product != null) {
                    billingViewModel.onSubscribeCtaClick(aompatActivity, product)
                } else {
                    PeakLog.warning(
                        "FtueNewUpsellProductListFragment",
                        message = "No available product found for familyId=$familyId"
                    )
                }
            }
        } else {
            val activity = activity as? AppCompatActivity
            if (activity != null) {
                billingViewModel.onSubscribeCtaClick(activity, product)
            } else {
                PeakLog.warning(
                    "FtueNewUpsellProductListFragment",
                    message = "Skipped onSubscribeCtaClick: activity is null or not AppCompatActivity"
                )
            }
        }

    }


    /**
     * Called by the continue dialog. It buys from the limitedPopup config, or from the view
     * model's product when no such config exists.
     */
    override fun onStartFreeTrialInstead() {


        if (!userService.user.hasRegistered() && shouldForceSignupForPurchase()) {
            signUpRequiredToPurchase()
            return
        }

        val limitedPopupScreen =
            skuConfigProvider.getScreenConfig()?.ftueScreen?.limitedPopup?.resolve()
        val sku = limitedPopupScreen?.skuPackageName ?: "synaptic_new_user_fallback_plans"
        val offerTag = limitedPopupScreen?.offerTag

        offerTag?.let {
            context?.let { ctx -> AppPreferences.getSkuAndSalePreferences(ctx) }?.edit()
                ?.putString("independent_offer_tag", it)
                ?.apply()
        }

        if (limitedPopupScreen == null) {
            val product = billingViewModel.product.value
            val activity = activity as? AppCompatActivity
            if (product != null && activity != null) {
                billingViewModel.onSubscribeCtaClick(activity, product)
            } else {
                PeakLog.error(
                    "FtueNewUpsellProductListFragment",
                    message = "Skipped onSubscribeCtaClick: product or activity is null"
                )
            }
            return
        }

        viewLifecycleOwner.lifecycleScope.launch {
            val family = getProductFamily(sku, PaymentProvider.GOOGLE)
                ?: getProductFamily("synaptic_new_user_fallback_plans", PaymentProvider.GOOGLE)
                ?: return@launch
            val products = getBuyableProductsUseCase.execute(family, PaymentProvider.GOOGLE)
            // Unlike onSubscribeCta there is no firstOrNull fallback here, so a family with no
            // product of the preferred duration only logs a warning.
            val preferredDays = limitedPopupScreen.preferredSKUDurationDays ?: 365
            val product =
                PreferredSkuUtils.selectProductForPreferredDays(products, preferredDays)
            val activity = activity as? AppCompatActivity
            if (product != null && activity != null) {
                billingViewModel.onSubscribeCtaClick(activity, product)
            } else {
                PeakLog.warning(
                    "FtueNewUpsellProductListFragment",
                    message = "Skipped onSubscribeCtaClick: yearlyProduct or activity is null"
                )
            }

        }
    }

    /**
     * Shows a long toast and opens registration; the purchase is not retried from here.
     */
    private fun signUpRequiredToPurchase() {
        context?.let { ctx ->
            Toast.makeText(
                ctx,
                ctx.getString(R.string.billing_purchase_requires_registration),
                Toast.LENGTH_LONG
            ).show()
            val intent = Intent(
                getContext(),
                RegistrationFlowActivity::class.java
            )
            ctx.startActivity(intent)
        }
    }

    private fun shouldForceSignupForPurchase(): Boolean =
        PurchaseSignupConfigProvider.shouldForceSignup()


    override fun onContinueFtue() {
        navigator.next()
    }

    /**
     * Hides the dialogs first, then opens the welcome screen with request code 1130, which
     * onActivityResult matches.
     */
    @Suppress("DEPRECATION")
    private fun showPurchaseConfirmation() {
        hideProgressDialog()
        activity?.let {
            startActivityForResult(
                FTUEWelcomeToProActivity.getIntent(it),
                1130
            )
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Any result code from the welcome screen advances the onboarding flow; other request
        // codes go to the superclass.
        if (requestCode == 1130) {
            navigator.next()
        } else {
            super.onActivityResult(
                requestCode,
                resultCode,
                data
            )
        }
    }

    private fun showProgressDialog() {
        displayPurchaseProgressDialog()
    }

    private fun hideProgressDialog() {
        hideBlockingProgressDialog()
    }

    private fun showBillingError(
        state: FtueNewUpsellBillingViewModel.State.Error
    ) {
        hideProgressDialog()
        // The error code from the state selects what the billing error handler shows.
        billingErrorViewHandler.handle(state.code)
    }

    internal fun onUrlTagClicked(
        urlTag: String
    ) {
        val ctx = context
        if (ctx != null) {
            // If the tag is a full URL, open it directly using Util helper
            if (urlTag.startsWith("http://") || urlTag.startsWith("https://")) {
                Util.openUrl(
                    ctx,
                    urlTag
                )
            } else {
                // Otherwise, let the URL tag handler resolve the tag
                urlTagHandler.openUrl(
                    ctx,
                    urlTag
                )
            }
        } else {
            PeakLog.warning(
                "FtueNewUpsellProductListFragment",
                message = "Skipped openUrl: context is null"
            )
        }
    }

    /**
     * The family id for the plans screen follows this precedence: the seeOtherPlans SKU, then
     * billingController's current family, then the fallback family. Example: with no configured
     * SKU and a current family "f", "f" is used.
     */
    internal fun onSeeOtherPlansClick() {
        logPageView("seeallplans_cta_tap")
        val getProDays = skuConfigProvider.getScreenConfig()?.ftueScreen?.seeOtherPlans?.resolve()
        val sku = getProDays?.skuPackageName
        val offerTag = getProDays?.offerTag
        val screenVariant =
            skuConfigProvider.getScreenConfig()?.ftueScreen?.seeOtherPlans?.screenVariant

        // The current family is looked up only when billingController has been injected and a
        // context exists; otherwise this step yields null.
        val currentProductFamily =
            if (::billingController.isInitialized && context != null) {
                billingController.getCurrentProductFamily(requireContext())
            } else {
                null
            }

        // Prepare independent offer tag for downstream flow
        offerTag?.let {
            context?.let { ctx -> AppPreferences.getSkuAndSalePreferences(ctx) }?.edit()
                ?.putString("independent_offer_tag", it)
                ?.apply()
        }
        PreferenceHelper.updateSeeOtherPlansClicked(
            context,
            true
        )

        val familyId =
            sku ?: currentProductFamily?.id ?: "synaptic_new_user_fallback_plans"
        val args = bundleOf(
            "KEY_PRODUCT_FAMILY_ID" to familyId,
            "KEY_IS_FTUE_STEP" to true
        )
        // The screen variant key is added only when the config provides one, so the destination
        // can tell an absent variant from variant 0.
        if (screenVariant != null) {
            args.putInt("KEY_SCREEN_VARIANT", screenVariant)
        }
        // The args are wrapped as a Compose onboarding destination still tagged as the UPSELL
        // step, and then passed through the navigation action.
        val launchingFragmentArgs = ComposeFtueFragment.getBundle(
            FtueScreenName.UPSELL,
            ComposeDestination.UPSELL,
            args
        )
        findNavController().navigate(
            R.id.actionMainBillingScreenToUpsellScreen,
            launchingFragmentArgs
        )
    }

    /**
     * userAction is null for the initial view. The handlers pass "closed", "purchase_cta_tap" or
     * "seeallplans_cta_tap". Each field takes the dynamic definition's value first, then a static
     * fallback.
     */
    private fun logPageView(userAction: String? = null) {
        // Without a dynamic definition, the static variant supplies the fallback values.
        val staticVariant = ScreenGroupAnalytics.parseScreenVariant(
            screenDefinition?.screenVariantName
        )

        // ---------------------------------------------------------
        // RESOLVE FINAL DATA
        // ---------------------------------------------------------

        // 1. ITEM TYPE
        val finalItemType = screenDefinition?.resolveItemType() ?: staticVariant.resolveItemType()

        // 2. ITEM NAME (e.g. "ftue_screen_Upsell")
        val finalItemName = screenDefinition?.analyticsItemName
            ?: staticVariant.itemName.takeIf { it.isNotEmpty() }
            ?: "ftue_screen_Upsell"

        // 3. ITEM VARIANT
        val finalItemVariantName = screenDefinition?.analyticsItemVariantName
            ?: staticVariant.itemVariantName

        // 4. PLACEMENT
        val finalPlacement = screenDefinition?.analyticsPlacement ?: "ftue"

        // 5. PAGE TYPE
        val finalPageType = screenDefinition?.resolvePageType() ?: "mandatory"

        // Debug output mirrors exactly the values sent to analytics, which helps check the
        // fallback resolution.
        PeakLog.debug(
            "FtueNewUpsellProductListFragment",
            message = "page_view: itemType=$finalItemType, itemName=$finalItemName, " +
                    "placement=$finalPlacement, userAction=$userAction, " +
                    "itemVariantName=$finalItemVariantName, pageType=$finalPageType"
        )

        firebaseAnalyticsLogger.log(
            PageView(
                finalItemType,
                finalItemName,
                finalPlacement,
                userAction,
                finalItemVariantName,
                finalPageType
            )
        )
    }

    companion object {

        /**
         * The fragment has no required arguments; every value it needs comes from configuration
         * providers and injection.
         */
        @JvmStatic
        fun newInstance(): FtueNewUpsellFragment = FtueNewUpsellFragment()

        private const val LEFT_PADDING_DP = 10
        private const val PURCHASE_PROGRESS_TAG = "purchase_progress"
        private const val PROGRESS_DIALOG_MESSAGE_KEY = "ProgressDialogMessageKey"
    }
}
