/*
 * Abstract base activity that runs a product purchase: it connects to billing on start, requests
 * products for the current upsell config and payment method, then starts either a PayPal
 * client-token flow or a Google Play purchase and reacts to the transaction result. Subclasses
 * supply initBilling, initProductFamily and onBillingFinished; requestProducts calls the first
 * two, and several result callbacks end in the third. The flags isWaitingForProducts and
 * isLoadingProducts gate requestProducts, so a request runs only after billing is connected and
 * while no other request is marked in flight. Errors pass through showBillingErrorDialog, which
 * keeps one dialog under the tag "billingError", and the login and welcome screens return through
 * onActivityResult, which finishes the activity once with RESULT_OK.
 */
package com.quamelio.peak.app.ui.billing

import analyticsevents.SHREventBillingVariationExecuted
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import billingerror.BillingError
import billingservice.BillingService
import billingservice.BillingServiceListener
import billingservice.ProductsListener
import billingsource.BillingSource
import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.billing.usecase.SendUpsellAnalyticsUseCase
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.analytics.service.SHRAnalyticsService
import com.quamelio.peak.app.rpc.ClientTokenCallback
import com.quamelio.peak.app.rpc.PayPalBillingManager
import com.quamelio.peak.app.ui.billing.welcometopro.WelcomeToProActivity
import com.quamelio.peak.app.ui.ftue.FTUEWelcomeToProActivity
import com.quamelio.peak.app.ui.general.activity.SHRBaseDownloadActivity
import com.quamelio.peak.common.util.time.TimeUtils
import com.quamelio.peak.data.fordomain.product.Product
import com.quamelio.peak.data.fordomain.product.family.ProductFamilyRegistry
import dialog.BillingDialogs
import dialog.ResultDialogFragment
import download.DownloadItem
import googlebilling.GooglePaymentMethod
import googlebilling.GooglePurchaseCallback
import logging.Logger
import navigation.SHRActivityNavigator
import paymentmethod.PaymentMethod
import paymentmethod.PaymentMethodListener
import paypal.PayPalPaymentMethod
import paypalobserver.PayPalPaymentStateObserver
import paypalpayment.PayPalPaymentListener
import paypalpayment.PayPalPaymentViewModel
import upsell.UpsellConfig
import workout.WorkoutSessionService
import java.util.regex.Pattern
import javax.inject.Inject

abstract class SHRBaseBillingActivity : SHRBaseDownloadActivity(), BillingServiceListener, PayPalPaymentListener,
    ResultDialogFragment.Listener, PaymentMethodListener, ProductsListener {

    /**
     * Blocking dialog held while a Google purchase runs; showProgressDialog replaces it and
     * dismissProgressDialog sets it back to null, so at most one is referenced.
     */
    var progressDialog: ProgressDialog? = null
    /**
     * Assigned only when a PayPal purchase starts; getPayPalPaymentViewModel and
     * removePayPalFragment read it, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var payPalPaymentViewModel: PayPalPaymentViewModel

    /**
     * May be filled by initProductFamily; if it is still null there, requestProducts finishes the
     * activity and startPurchaseFlow does nothing.
     */
    var upsellConfig: UpsellConfig? = null
    /**
     * Cleared at the start of every products request that passes the gate in requestProducts.
     */
    var selectedProduct: Product? = null
    var selectedPaymentMethod: PaymentMethod? = null

    /**
     * Makes navigateAfterLogin and onActivityResult call finish at most once, even when both run.
     */
    var resultSet: Boolean = false
    /**
     * Read from the "isFTUEStep" extra; when true, navigation and back presses go through
     * ftueController instead of the normal result flow.
     */
    var isFtueStep: Boolean = false
    /**
     * Set by onBillingConnected and cleared by onProductsRequestFailed; requestProducts does
     * nothing while it is false.
     */
    var isWaitingForProducts: Boolean = false
    /**
     * True while a products request is in flight; callers that want a fresh request set it to
     * false before calling requestProducts.
     */
    var isLoadingProducts: Boolean = false

    var productFamilyId: String? = null

    /**
     * Last dialog found or created by showBillingErrorDialog under the "billingError" tag.
     */
    var billingErrorDialog: DialogFragment? = null

    @Inject
    lateinit var billingController: SHRBillingController

    @Inject
    lateinit var billingService: BillingService

    @Inject
    lateinit var payPalBillingManager: PayPalBillingManager

    @Inject
    lateinit var productFamilyFactory: ProductFamilyRegistry

    @Inject
    lateinit var ftueController: SHRFTUEController

    @Inject
    lateinit var workoutSessionService: WorkoutSessionService

    @Inject
    lateinit var sendUpsellAnalyticsUseCase: SendUpsellAnalyticsUseCase

    abstract fun onBillingFinished()
    abstract fun initBilling()
    abstract fun initProductFamily()

    companion object {

        const val DEFAULT_FLAG = 0

        // Reads the lateinit field, so it throws if no PayPal purchase has started on that
        // activity yet.
        fun getPayPalPaymentViewModel(billingActivity: SHRBaseBillingActivity): PayPalPaymentViewModel {
            return billingActivity.payPalPaymentViewModel
        }

        // Defaults let callers omit the click detail (NONE) and the SKU (empty string).
        fun sendUpsellAnalytics(
            billingActivity: SHRBaseBillingActivity,
            action: SendUpsellAnalyticsUseCase.Action,
            clickDetail: SendUpsellAnalyticsUseCase.ClickDetail = SendUpsellAnalyticsUseCase.ClickDetail.NONE,
            sku: String = ""
        ) =
            billingActivity.sendUpsellAnalyticsEvent(action, clickDetail, sku)
    }

    //region Billing

    /**
     * Starts the purchase flow for the selected product and payment method. Shows an error dialog when one of them is missing.
     */
    override fun startPurchaseFlow() {
        if (selectedProduct == null || upsellConfig == null || selectedPaymentMethod == null) {
            BillingDialogs.createAccountDeleteFailureDialog().show(supportFragmentManager, "accountDeleteFailureDialog")
        }
        // The nested lets mean the purchase only starts when product, upsell config and payment
        // method are all set; the CLICK/PURCHASE event below still fires whenever a product is
        // selected.
        selectedProduct?.let { product ->
            upsellConfig?.let { upsell ->
                selectedPaymentMethod?.let { paymentMethod ->
                    Logger.log("SHRBaseBillingActivity", null, "buy selectedProduct: ${product.sku}")

                    Logger.log("BillingController", null, "Starting purchase flow for product: ${product.sku}")
                    // Falls back to the external-call source so the buy analytics and later upsell
                    // events carry a source when none was set.
                    if (billingController.billingSource == null) {
                        billingController.billingSource = BillingSource.SHRBillingSourceExternalCall
                    }
                    billingController.sendBillingProductBuyAnalyticsUseCase.execute(
                        product.sku,
                        paymentMethod.id,
                        billingController.billingSource
                    )

                    when (paymentMethod) {
                        is PayPalPaymentMethod -> {
                            // ViewModelProvider scopes the view model to this activity, and its
                            // state changes are reported to a PayPalPaymentStateObserver bound to
                            // this activity.
                            payPalPaymentViewModel = ViewModelProvider(this)[PayPalPaymentViewModel::class.java]
                            payPalPaymentViewModel.startPaymentFlowRequest.observe(this, PayPalPaymentStateObserver(this))
                            selectedProduct?.let {
                                val viewModel = getPayPalPaymentViewModel(this)
                                Logger.logDebug("b", null, "requestClientToken")
                                viewModel.product = it
                                // START is posted before the client token is requested, so the
                                // observer sees the flow begin.
                                viewModel.startPaymentFlowRequest.value = PayPalPaymentViewModel.State.START
                                val userSession = payPalBillingManager.getUserSession()
                                if (userSession == null) {
                                    Logger.logInfo("PayPalBillingManager", null, "User session is null!")
                                    viewModel.onRequestFailed("Failed to retrieve client token.")
                                }
                                // The pending call is kept on payPalBillingManager, and its result
                                // goes to ClientTokenCallback together with the view model, which
                                // carries the flow on.
                                val clientTokenCall = payPalBillingManager.api.getClientToken(userSession)
                                payPalBillingManager.clientTokenCall = clientTokenCall
                                clientTokenCall.enqueue(ClientTokenCallback(payPalBillingManager, viewModel))
                            }
                        }
                        is GooglePaymentMethod -> {
                            // The dialog cannot be cancelled; it is dismissed in
                            // onTransactionCompleted, onTransactionError or onStop.
                            showProgressDialog(R.string.google_progress_dialog_message)
                            onGooglePurchaseStarted(paymentMethod, product)

                            // An active Google subscription of the same plan and duration is upgraded instead of bought again
                            val currentSkuToUpgrade: String? =
                                if (!upsell.isUpgradeDisabled) {
                                    // Upgrade candidate from the product provider; when it is null
                                    // no stored purchase is checked and the purchase is a plain
                                    // buy.
                                    val upgradeProduct = paymentMethod.productProvider.getProduct(upsell, 1, "google_play")
                                    var upgradeSku: String? = null
                                    if (upgradeProduct != null) {
                                        for (purchase in paymentMethod.purchaseHistory.repository.getPurchases()) {
                                            val purchaseSku = purchase.sku
                                            val upgradeProductSku = upgradeProduct.sku
                                            val selectedSku = product.sku
                                            // Each SKU is split at its last dot, e.g.
                                            // "sub.pro.twelvemonths" gives plan "sub.pro" and
                                            // duration "twelvemonths"; a SKU with no dot makes
                                            // substring(0, -1) throw
                                            // StringIndexOutOfBoundsException.
                                            val purchaseDuration = purchaseSku.substring(purchaseSku.lastIndexOf(".") + 1)
                                            val upgradeDuration = upgradeProductSku.substring(upgradeProductSku.lastIndexOf(".") + 1)
                                            val upgradePlan = upgradeProductSku.substring(0, upgradeProductSku.lastIndexOf("."))
                                            val selectedPlan = selectedSku.substring(0, selectedSku.lastIndexOf("."))
                                            // A stored purchase matches when its store is "google"
                                            // ignoring case, its duration equals the candidate's,
                                            // the candidate's plan equals the selected plan and
                                            // its end time is after its start time; the purchase's
                                            // own plan is not compared.
                                            if (purchase.store.equals("google", true) &&
                                                purchaseDuration.equals(upgradeDuration, true) &&
                                                upgradePlan.equals(selectedPlan, true) &&
                                                purchase.endTime - purchase.startTime > 0L
                                            ) {
                                                // The first match wins, and the SKU used is the
                                                // candidate's, not the stored purchase's.
                                                upgradeSku = upgradeProduct.sku
                                                break
                                            }
                                        }
                                    }
                                    upgradeSku
                                } else null

                            // Token of the owned subscription whose SKU equals the upgrade SKU; it
                            // is null when billingClient is null or no listed subscription has
                            // that SKU.
                            val userOriginalPurchaseToken: String? =
                                paymentMethod.billingClient?.queryPurchases("subs")?.purchasesList
                                    ?.firstOrNull { it.sku == currentSkuToUpgrade }?.purchaseToken

                            // The callback gets the upgrade SKU and old token with this activity,
                            // so an upgrade and a new buy go through the same buy call.
                            paymentMethod.buy(
                                GooglePurchaseCallback(
                                    paymentMethod,
                                    product,
                                    currentSkuToUpgrade,
                                    userOriginalPurchaseToken,
                                    this
                                )
                            )
                        }
                    }
                }
            }
            // Sent for any selected product, even when the purchase block above was skipped.
            sendUpsellAnalyticsEvent(
                SendUpsellAnalyticsUseCase.Action.CLICK,
                SendUpsellAnalyticsUseCase.ClickDetail.PURCHASE,
                product.sku
            )
        }
    }

    override fun onTransactionCompleted(response: UserModuleBillingResponse) {
        // Lets the subclass finish its billing state before the progress dialog goes and the
        // welcome screen opens.
        onBillingFinished()
        dismissProgressDialog()

        // Set flag in sharedprefs for user decided to try the trial if sku matches the yearly trial pattern
        selectedProduct?.let { selectedProduct ->
            val skuPattern: Pattern = Pattern.compile("sub.*trial.*\\.twelvemonths")
            if (skuPattern.matcher(selectedProduct.sku).matches()) {
                val userPreferences = userService.getUserPreferences(this)
                with(userPreferences.edit()) {
                    // Stores the trial SKU and the current time in the user preferences; apply
                    // writes them in the background.
                    putString("user_opted_free_trial_sku", selectedProduct.sku)
                    putLong("user_opted_free_trial_date", TimeUtils.getCurrentTime())
                    apply()
                }
            }
        }

        // The welcome screen opens before the completion event is sent; for the FTUE source the
        // activity also finishes here.
        showWelcomeToPro()
        sendUpsellAnalytics(
            this,
            SendUpsellAnalyticsUseCase.Action.TRANSACTION_COMPLETED,
            SendUpsellAnalyticsUseCase.ClickDetail.NONE,
            selectedProduct?.sku ?: ""
        )
    }

    override fun onTransactionError(error: BillingError) {
        Logger.log("SHRBaseBillingActivity", null, "Transaction validation error : ${error.billingException.description}")
        onBillingFinished()
        dismissProgressDialog()
        // Error codes that showBillingErrorDialog suppresses are only logged, though
        // onBillingFinished has already run.
        showBillingError(error)
    }

    //endregion

    //region State Handling

    override fun onProductsReset() {
        // Only the in-flight flag is cleared, so the new request runs only if billing is already
        // connected.
        isLoadingProducts = false
        requestProducts()
    }

    override fun onProductsRequestFailed() {
        // Stops later requests until onBillingConnected runs again; the dialog has no cancel
        // button and no custom cancel or retry text.
        isWaitingForProducts = false
        showBillingErrorDialog(BillingError(79001), false, R.string.billing_requestproduct_error_title, 0, 0)
    }

    override fun onBillingConnected() {
        // Both flags are set so the requestProducts call just below passes its gate.
        isWaitingForProducts = true
        isLoadingProducts = false
        requestProducts()
    }

    override fun onProductsLoaded(products: List<Product>) {
        isLoadingProducts = false
        // An empty list is handled like a failed load and shows the retry dialog with a cancel
        // button.
        if (products.isEmpty()) {
            Logger.logWarning("SHRBaseBillingActivity", RuntimeException("[SHRBaseBillingActivity] Products list was null or empty!"))
            onProductsLoadFailed()
        } else {
            Logger.log("SHRBaseBillingActivity", null, "Products list has ${products.size} products")
            // The variation comes from the first product only.
            var variation = products[0].variation

            // The event needs both a variation and a module; the cast throws ClassCastException if
            // analyticsService is another type.
            if (variation != null && upsellConfig != null) {
                val module = upsellConfig!!.module
                if (module != null) {
                    Logger.log("SHRBaseBillingActivity", null, "Send event SHREventBillingVariationExecuted, module: $module, variation: $variation")
                    val eventPayload = SHREventBillingVariationExecuted(module, variation)
                    (analyticsService as SHRAnalyticsService).trackEvent(eventPayload)
                }
            }
            // Reached only for a non-empty list; the empty case ends in the error dialog instead.
            onBillingFinished()
        }
    }

    override fun onProductsLoadFailed() {
        Logger.log("SHRBaseBillingActivity", null, "Failed to load products.")
        // Unlike onProductsRequestFailed, this dialog passes showCancel true with cancel and retry
        // texts.
        showBillingErrorDialog(BillingError(
            98001), true,
            R.string.billing_requestproduct_error_title,
            R.string.billing_requestproduct_error_cancel,
            R.string.billing_requestproduct_error_retry)
    }

    override fun onDialogResult(dialogTag: String, data: Intent) {
        // Only results from the "billingError" dialog end billing; other tags are ignored.
        when (dialogTag) {
            "billingError" -> {
                onBillingFinished()
            }
        }
    }

    override fun onBillingCancelled() {
        onBillingFinished()
    }

    override fun onBillingErrorRetry(dialogTag: String, data: Intent) {
        // A retry on the billing error dialog clears the in-flight flag and asks for products
        // again.
        when (dialogTag) {
            "billingError" -> {
                isLoadingProducts = false
                requestProducts()
            }
        }
    }

    //endregion

    //region Download

    override fun onDownloadStarted(downloadData: DownloadItem) {
        // Every started download navigates except one whose state is 1; paused and completed
        // downloads always navigate.
        if (downloadData.getState() != 1)
            navigateAfterLogin()
    }

    override fun onDownloadPaused(downloadData: DownloadItem) {
        navigateAfterLogin()
    }

    override fun onDownloadComplete(downloadData: DownloadItem) {
        navigateAfterLogin()
    }

    //endregion


    fun navigateAfterLogin() {
        // FTUE steps advance the FTUE, registered users return RESULT_OK, and guests are sent to
        // login.
        if (isFtueStep) {
            ftueController.goToNextStep(this)
        } else if (userService.getUser().isRegistered()) {
            // RESULT_OK is set on each call, but resultSet lets finish run only once.
            setResult(Activity.RESULT_OK)

            if (!resultSet) {
                resultSet = true
                this.finish()
            }
        } else {
            // Guest users are sent to login first
            startActivityForResult(SHRActivityNavigator.createLogin(this, false), 1404)
            // Login uses request code 1404, which onActivityResult treats as success whatever its
            // result code.
            val prefs = applicationContext.getSharedPreferences(
                "abTestsPreferences", 0)

            val location = com.appsflyer.internal.e_2.j(2)
            // The location value is saved under "GuestLoginRegistrationSource" in
            // "abTestsPreferences", opened with mode 0 (MODE_PRIVATE).
            val editor = prefs.edit()
            editor.putString("GuestLoginRegistrationSource", location)
            editor.apply()
        }
    }

    open fun requestProducts() {
        Logger.log("SHRBaseBillingActivity", null, "requestProducts, selectedPaymentMethod: ${selectedPaymentMethod?.id}")
        // Runs only after billing is connected and while no request is marked in flight, so
        // repeated calls do not start overlapping requests.
        if (isWaitingForProducts && !isLoadingProducts) {
            selectedProduct = null
            isLoadingProducts = true

            // initBilling runs on every request; initProductFamily only while upsellConfig is
            // still null.
            initBilling()
            if (upsellConfig == null) initProductFamily()

            val upsell = upsellConfig
            if (upsell != null) {
                // With no payment method nothing is requested, and isLoadingProducts stays true
                // until a reset path clears it.
                selectedPaymentMethod?.let { paymentMethod ->
                    billingController.billingListener = this
                    billingController.billingManager.requestProducts(this, upsell, paymentMethod, this)
                }
            } else {
                // Without an upsell config there is nothing to sell, so the activity closes.
                this.finish()
            }
        }
    }

    fun sendUpsellAnalyticsEvent(
        action: SendUpsellAnalyticsUseCase.Action,
        clickDetail: SendUpsellAnalyticsUseCase.ClickDetail,
        sku: String
    ) {
        // A missing billing source is reported as undefined; the screen type is always UPSELL and
        // the name comes from getScreenName.
        val source = billingController.billingSource ?: BillingSource.SHRBillingSourceUndefined
        sendUpsellAnalyticsUseCase.execute(
            SendUpsellAnalyticsUseCase.Params(
                action,
                source,
                SendUpsellAnalyticsUseCase.ScreenType.UPSELL,
                getScreenName(),
                clickDetail,
                sku
            )
        )
    }

    open fun showBillingError(error: BillingError) {
        showBillingErrorDialog(error, false, 0, 0, 0)
    }

    fun showBillingErrorDialog(error: BillingError, showCancel: Boolean, titleRes: Int, cancelRes: Int, retryRes: Int) {
        Logger.logError("SHRBaseBillingActivity", error, null)
        // Codes 80001, 80002 and 40999 are logged but show no dialog.
        if (error.billingException.code in 80001..80002 || error.billingException.code == 40999) return

        try {
            // Reuses a dialog already registered under "billingError", so there is never more than
            // one.
            billingErrorDialog = supportFragmentManager.findFragmentByTag("billingError") as DialogFragment?
            if (billingErrorDialog == null) {
                // Codes 40001 to 40006 get a plain error dialog; any other code gets a retry
                // dialog with the fixed retry text.
                billingErrorDialog = when (error.billingException.code) {
                    in 40001..40006 -> BillingDialogs.createErrorDialog(titleRes, error.billingException.userMessage)
                    else -> {
                        BillingDialogs.createRetryDialog(titleRes, error.billingException.userMessage, R.string.billing_requestproduct_error_retry)
                    }
                }
            } else {
                // An existing dialog is removed and the pending transaction is run at once, so
                // show below can add the same instance again under the same tag.
                val ft = supportFragmentManager.beginTransaction()
                ft.remove(billingErrorDialog!!)
                ft.commit()
                supportFragmentManager.executePendingTransactions()
            }

            billingErrorDialog?.show(supportFragmentManager, "billingError")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Logger.logError("SHRBaseBillingActivity", e, null)
        }
    }

    open fun showWelcomeToPro() {
        // An FTUE purchase opens the FTUE welcome and closes at once; any other source waits for
        // WelcomeToProActivity on request code 1130.
        if (billingController.billingSource == BillingSource.SHRBillingSourceFTUE) {
            val intent = Intent(this, FTUEWelcomeToProActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            val intent = Intent(this, WelcomeToProActivity::class.java)
            startActivityForResult(intent, 1130)
        }
    }

    fun getProductFamilyRegistry(): ProductFamilyRegistry {
        return this.productFamilyFactory
    }

    fun dismissProgressDialog() {
        // Safe to call repeatedly: after the first call the field is null and nothing happens.
        progressDialog?.let {
            it.dismiss()
            progressDialog = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Login (1404) and welcome (1130) both finish with RESULT_OK whatever their result code,
        // once, through resultSet.
        if (requestCode == 1404 || requestCode == 1130) {
            setResult(Activity.RESULT_OK)

            if (!resultSet) {
                resultSet = true
                this.finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (isFtueStep) {
            val actionsSequence = ftueController.actionsSequence
            // Move on to the next FTUE action when the sequence has one
            if (actionsSequence.getActionsGraph().getNextAction(actionsSequence.getCurrentActionType()) != null) {
                val sequence = ftueController.actionsSequence
                val currentActionType = sequence.getCurrentActionType()
                val nextAction = sequence.getActionsGraph().getNextAction(currentActionType)
                if (nextAction != null) {
                    sequence.moveToAction(nextAction.name)
                } else {
                    Logger.logWarning("FtueActionsSequence", null, "FTUEActionsSequence.moveToAction, no next action!")
                }
                ftueController.startCurrentAction(this)
                ftueController.actionsSequence.saveState()
            } else {
                ftueController.finishFtue(this)
            }
        } else {
            super.onBackPressed()
        }

        // The dismiss event is sent after either branch, including when the back press closed the
        // activity.
        sendUpsellAnalytics(this, SendUpsellAnalyticsUseCase.Action.CLICK, SendUpsellAnalyticsUseCase.ClickDetail.DISMISS)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // RESULT_CANCELED is the default, so leaving without a success path reports a cancel.
        setResult(Activity.RESULT_CANCELED)
        intent.extras?.let { extras ->
            isFtueStep = extras.getBoolean("isFTUEStep", false)
            productFamilyId = extras.getString("productFamilyId")
            extras.getString("gameSource")
            extras.getString("workoutId")
            extras.getBoolean("isResubscribe", false)
        }

        // Restores the payment method from its saved id; empty ids are skipped.
        savedInstanceState?.let { savedInstanceState ->
            savedInstanceState.getString("selectedPaymentMethodId")?.let { paymentMethodId ->
                if (paymentMethodId.isNotEmpty()) {
                    selectedPaymentMethod = billingService.getPaymentMethod(paymentMethodId)
                }
            }
        }

        if (selectedPaymentMethod == null) {
            // The default method is looked up with upsellConfig as it stands at this point.
            selectedPaymentMethod = billingService.getDefaultPaymentMethod(upsellConfig)
        }

        sendUpsellAnalytics(this, SendUpsellAnalyticsUseCase.Action.VIEW_SCREEN)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The product family is set up again and the in-flight flag cleared so the new intent's
        // products are loaded.
        initProductFamily()
        isLoadingProducts = false
        requestProducts()
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        // Saves the payment method id for the restore step in onCreate.
        selectedPaymentMethod?.let {
            outState.putString("selectedPaymentMethodId", it.id)
        }

        super.onSaveInstanceState(outState, outPersistentState)
    }

    override fun onStart() {
        super.onStart()
        // When no connection is needed, the connected path runs at once, which sets the flags and
        // requests products.
        if (billingController.shouldConnect(this)) {
            billingController.connect(this, this)
        } else {
            onBillingConnected()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pending requests under this tag are cancelled; the listener is removed only when onStart
        // had to connect, and the progress dialog is closed.
        billingController.billingManager.cancelRequests("SHRBaseBillingActivity")
        if (billingController.shouldConnect(this)) {
            billingController.billingManager.removeListener(this)
        }
        dismissProgressDialog()
    }

    fun showProgressDialog(@StringRes message: Int) {
        // Any earlier dialog is closed first so only one is shown.
        progressDialog?.dismiss()
        progressDialog = ProgressDialog(
            this,
            R.style.ErrorDialogTheme
        ).apply {
            setMessage(this@SHRBaseBillingActivity.getString(message))
        }.also {
            it.setCancelable(false)
            it.setInverseBackgroundForced(false)
            it.show()
        }
    }

    fun removePayPalFragment() {
        // Returns when no fragment has the tag; otherwise it detaches the PayPal view model, so
        // that must have been set, and removes the fragment.
        val fragment = supportFragmentManager.findFragmentByTag("ss.a") as ss.a_2?
        fragment ?: return
        fragment.detachViewModel(getPayPalPaymentViewModel(this))
        with(supportFragmentManager.beginTransaction()) {
            remove(fragment)
            commit()
        }
    }
}
