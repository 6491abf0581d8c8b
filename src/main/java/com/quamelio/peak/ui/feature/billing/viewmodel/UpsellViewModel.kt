/*
 * Drives an upsell purchase screen. `load` stores the screen's parameters and watches
 * connectivity. Each switch to CONNECTED binds Google Play billing and fills `state` with plans
 * and payment providers. `startPurchaseFlow` runs the selected provider's billing flow, turning
 * each billing state into the `isLoading` flag and one-shot `event`s. `load` must run before
 * purchases or plan reloads, because `productFamilyId` and the other stored values only get set
 * there.
 */
package com.quamelio.peak.ui.feature.billing.viewmodel

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsSuccessUseCase
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase
import com.quamelio.peak.app.domain.billing.usecase.provider.GetAvailablePaymentProvidersUseCase
import com.quamelio.peak.app.domain.billing.usecase.provider.GetDefaultPaymentProviderUseCase
import com.quamelio.peak.app.domain.upsell.usecase.GetUpsellPlansUseCase
import com.quamelio.peak.app.domain.user.usecase.HasUserRegisteredUseCase
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager
import com.quamelio.peak.app.flowcontroller.billing.PaypalBillingFlowManager
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.billing.PurchaseSignupConfigProvider
import com.quamelio.peak.app.model.billing.UpsellRefreshConfigProvider
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper
import com.quamelio.peak.app.model.family.service.IFamilyService
import com.quamelio.peak.app.model.preferences.SignUpReminderPreferences
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.ui.BaseViewModel
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.billing.model.BillingState
import com.quamelio.peak.domain.billing.model.BillingStatus.NONCE_CREATED
import com.quamelio.peak.domain.billing.model.BillingStatus.VALIDATION_PURCHASE_SUCCESSFUL
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.model.PaymentProvider.GOOGLE
import com.quamelio.peak.domain.billing.model.PaymentProvider.PAYPAL
import com.quamelio.peak.domain.network.model.ConnectivityStatus
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellEvent.BackPressed
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellEvent.Error
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellEvent.Finish
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellEvent.PlanSelected
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellEvent.PurchaseSuccessful
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellEvent.SignUpRequiredForPurchase
import com.quamelio.peak.ui.feature.billing.viewmodel.UpsellEvent.StartRegistration
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.lorlanor.peakalytics.enums.SHRBillingSource
import toothpick.Lazy

/**
 * Exposes three outputs to the UI: `state` for screen content and the loading flag, `event` for
 * one-shot navigation and results, and `isWaitingForConnectivity` for the offline screen.
 */
class UpsellViewModel @Inject constructor(
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getAvailablePaymentProvidersUseCase: GetAvailablePaymentProvidersUseCase,
    private val getDefaultPaymentProviderUseCase: GetDefaultPaymentProviderUseCase,
    internal val googlePlayBillingFlowManager: GooglePlayBillingFlowManager,
    internal val paypalBillingFlowManager: PaypalBillingFlowManager,
    private val networkConnectivityFlowUseCase: NetworkConnectivityFlowUseCase,
    private val billingErrorCodeMapper: BillingErrorCodeMapper,
    private val hasUserRegisteredUseCase: HasUserRegisteredUseCase,
    internal val familyService: IFamilyService,
    private val sendBillingProductBuyAnalyticsUseCase: SendBillingProductBuyAnalyticsUseCase,
    private val sendBillingProductBuyAnalyticsSuccessUseCase: SendBillingProductBuyAnalyticsSuccessUseCase,
    private val billingController: SHRBillingController,
    private val getUpsellPlans: GetUpsellPlansUseCase,
) : BaseViewModel(coroutineDispatcherProvider) {

    /**
     * Set only by `load`. It decides whether purchases are tagged with the FTUE billing source and
     * whether a confirmed purchase leads to registration or to Finish.
     */
    var isFtueStep: Boolean = false
        private set
    /**
     * Normalised by `load`, so a null argument becomes an empty string.
     */
    var gameSource: String = ""
        private set

    @Inject
    lateinit var sessionManager: Lazy<SHRSessionManager>

    /**
     * Holds the running billing flow, so a new purchase can cancel the previous one.
     */
    private var purchaseJob: Job? = null
    private var connectivityJob: Job? = null
    /**
     * Empty until `load` runs. `loadUpsellModel` and `onPaymentMethodChanged` both fetch plans
     * with this id.
     */
    private var productFamilyId: String = ""
    /**
     * Passed unchanged to `getUpsellPlans` on every plan fetch.
     */
    private var preferredHighlightDays: Int? = null

    private val _state: MutableStateFlow<UpsellState> = MutableStateFlow(UpsellState())
    val state: StateFlow<UpsellState> = _state

    /**
     * Has no replay and no buffer, so `emit` suspends until every current subscriber has received
     * the event. An event emitted while nothing collects is lost.
     */
    private val _event = MutableSharedFlow<UpsellEvent>()
    val event = _event.asSharedFlow()
    /**
     * Launches one coroutine per event so that non-suspending callers can emit without waiting for
     * the collectors.
     */
    private fun onEvent(event: UpsellEvent) {
        viewModelScope.launch {
            _event.emit(event)
        }
    }

    // Loading screen
    internal val _isWaitingForConnectivity = MutableLiveData(false)
    /**
     * Set to true on any status other than CONNECTED. It is reset to false only after plans load
     * and the session manager confirms an internet connection.
     */
    val isWaitingForConnectivity: LiveData<Boolean> = _isWaitingForConnectivity

    /**
     * Load the upsell screen for a given product family.
     *
     * @param isFtueStep Whether the upsell screen is launched during the FTUE steps.
     * @param gameSource The game the user was playing when they started the purchase process.
     */
    fun load(
        productFamilyId: String,
        isFtueStep: Boolean = false,
        gameSource: String? = "",
        preferredHighlightDays: Int? = null
    ) {
        // These are stored before collection starts, because the first CONNECTED status
        // immediately triggers `loadUpsellModel`, which reads them.
        this.productFamilyId = productFamilyId
        this.isFtueStep = isFtueStep
        this.gameSource = gameSource ?: ""
        this.preferredHighlightDays = preferredHighlightDays
        // One collection at a time: a reload cancels the previous one before starting its own.
        connectivityJob?.cancel()
        // `distinctUntilChanged` keeps repeated identical statuses from rebinding billing and
        // refetching plans. Only a real change, such as DISCONNECTED then CONNECTED, triggers a
        // new load.
        connectivityJob = viewModelScope.launch(coroutineDispatcherProvider.main) {
            networkConnectivityFlowUseCase.observe()
                .distinctUntilChanged()
                .collect { onConnectivityStatusChange(it) }
        }
    }

    /**
     * Any status other than CONNECTED, not just a disconnect, shows the waiting screen. Every
     * switch to CONNECTED binds billing and then reloads the model.
     */
    internal suspend fun onConnectivityStatusChange(connectivityStatus: ConnectivityStatus) {
        if (connectivityStatus != ConnectivityStatus.CONNECTED) {
            // `postValue` is used so the flag can be set without being on the main thread.
            _isWaitingForConnectivity.postValue(true)
        } else {
            // Bind to Google Play billing service
            googlePlayBillingFlowManager.bind()

            loadUpsellModel()
        }
    }

    private fun loadUpsellModel() = callOnIO {
        val contentConfig = UpsellRefreshConfigProvider.contentConfig
        val styleConfig = UpsellRefreshConfigProvider.styleConfig

        // Providers are fetched per product family, and the default is then picked from this same
        // list, so the selected provider is always drawn from the options shown.
        val paymentMethods = getAvailablePaymentProvidersUseCase.execute(productFamilyId)
        val selectedPaymentProvider = getDefaultPaymentProviderUseCase.execute(paymentMethods)

        // Plans are fetched for the provider chosen above. `onPaymentMethodChanged` repeats this
        // fetch when the user switches provider.
        val plans = getUpsellPlans(productFamilyId, selectedPaymentProvider, preferredHighlightDays)

        // `update` copies the current state, so fields not listed here, such as `isLoading`, keep
        // their values.
        _state.update {
            it.copy(
                contentConfig = contentConfig,
                styleConfig = styleConfig,
                plans = plans,
                paymentProviders = paymentMethods,
                selectedPaymentProvider = selectedPaymentProvider,
            )
        }

        // Stop waiting for connectivity once the connection is confirmed
        callOnMain {
            // Reads the lateinit injected field, which must be injected before the first CONNECTED
            // status is handled, or an access error is thrown.
            val sessionManager: SHRSessionManager? = sessionManager.get()
            // If the session manager is null or reports no connection, the waiting flag stays true
            // even though the plans were loaded.
            if (sessionManager != null && sessionManager.checkInternetConnection()) {
                _isWaitingForConnectivity.postValue(false)
            }
        }
    }

    /**
     * Restarts connectivity collection with the stored values. `preferredHighlightDays` is not
     * passed, so `load` sets it back to null.
     */
    fun reload() {
        load(productFamilyId, isFtueStep, gameSource)
    }

    /**
     * Start the purchase flow for a given subscription product.
     *
     * @param productToPurchase The subscription product to purchase.
     * @param gameSource The game the user was playing when they started the purchase process.
     * @param billingSourceOverride Optional, if not provided it will be derived from the FTUE step or the billing controller
     *
     */
    fun startPurchaseFlow(
        activity: AppCompatActivity,
        productToPurchase: Product,
        gameSource: String?,
        billingSourceOverride: SHRBillingSource? = null
    ) {
        // Cancelling the old job runs its `finally` block, which clears `isLoading` before the new
        // flow sets it again.
        purchaseJob?.cancel()

        // Precedence is the override first, then FTUE, then the controller. For example, with no
        // override and `isFtueStep` true, the source is `SHRBillingSourceFTUE`, whatever the
        // controller reports.
        val billingSource = billingSourceOverride ?: if (isFtueStep) {
            SHRBillingSource.SHRBillingSourceFTUE
        } else {
            billingController.getSource()
        }

        // The provider is read once, at tap time. A later `onPaymentMethodChanged` does not change
        // which manager this purchase uses.
        val paymentProvider = _state.value.selectedPaymentProvider

        // Send analytics that user has pressed buy for the product he selected
        sendBillingProductBuyAnalyticsUseCase.execute(
            productSku = productToPurchase.sku,
            paymentMethodId = paymentProvider.id,
            source = billingSource,
            gameSource = gameSource ?: ""
        )

        purchaseJob = viewModelScope.launch(coroutineDispatcherProvider.io) {
            try {
                // The `when` has no else branch, so it compiles only because GOOGLE and PAYPAL
                // cover every `PaymentProvider`.
                val billingFlow = when (paymentProvider) {
                    GOOGLE -> googlePlayBillingFlowManager.startPurchaseProcess(
                        activity = activity,
                        product = productToPurchase,
                        source = billingSource,
                        gameSource = gameSource
                    )

                    PAYPAL -> paypalBillingFlowManager.startPurchaseProcess(
                        activity = activity,
                        product = productToPurchase,
                        source = billingSource,
                        gameSource = gameSource ?: ""
                    )
                }

                billingFlow
                    .onStart {
                        // The spinner shows as soon as collection begins, before the first billing
                        // state arrives.
                        _state.update { it.copy(isLoading = true) }
                    }
                    .onEach { billingState ->
                        // Refresh family members on every billing state update
                        familyService.requestFamilyMembers(null)
                        // `onEach` comes before `takeWhile`, so the state that ends the collection
                        // is still handled. For example, NONCE_CREATED keeps the loader on and
                        // collecting continues. VALIDATION_PURCHASE_SUCCESSFUL is then handled and
                        // collection stops.
                        onBillingStatusUpdated(billingState)
                    }
                    // Keep collecting only while waiting for the nonce; stop after the first other state.
                    .takeWhile { billingState -> billingState.status == NONCE_CREATED }
                    .collect()
            } finally {
                // Runs on normal completion, on an exception and on cancellation, so the spinner
                // never stays on after the job ends.
                _state.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Maps one billing state to the loading flag and an optional event. It is also called
     * directly, outside `startPurchaseFlow`, because it is internal.
     */
    internal fun onBillingStatusUpdated(it: BillingState) {
        when (it.status) {
            VALIDATION_PURCHASE_SUCCESSFUL -> {
                // The provider is read from the current state, not the one captured when the
                // purchase started.
                val paymentProvider = _state.value.selectedPaymentProvider

                when (paymentProvider) {
                    GOOGLE -> {
                        // The success analytics call is sent only when the manager has a
                        // `productSource`. Otherwise nothing is sent.
                        googlePlayBillingFlowManager.productSource?.let { source ->
                            sendBillingProductBuyAnalyticsSuccessUseCase.execute(
                                productSource = source,
                            )
                        }
                    }

                    PAYPAL -> {
                        paypalBillingFlowManager.productSource?.let { source ->
                            sendBillingProductBuyAnalyticsSuccessUseCase.execute(
                                productSource = source,
                            )
                        }
                    }
                }

                // `runCatching` turns any exception from `getInstance` into null, so a missing app
                // instance is only logged.
                val application = runCatching { SHRFirebaseApp.getInstance().application }.getOrNull()
                if (application != null) {
                    // Marks that a sign-up dialog is pending after this purchase.
                    SignUpReminderPreferences.markPendingSignUpDialogForPurchase(application)
                } else {
                    Log.e(
                        "AssessmentWebView",
                        "Failed to mark sign-up reminder: SHRFirebaseApp not initialised.",
                    )
                }

                _state.update { it.copy(isLoading = false) }
                // The loading flag is cleared before `PurchaseSuccessful` is emitted, so the UI
                // reacts with the spinner already gone.
                onEvent(PurchaseSuccessful)
            }

            NONCE_CREATED -> {
                // An intermediate state: the purchase is still in progress, so the spinner stays
                // on.
                _state.update { it.copy(isLoading = true) }
            }

            else -> {
                _state.update { it.copy(isLoading = false) }
                // Every other status stops loading. An `Error` event is emitted only if the mapper
                // returns a code, so a null result ends the flow silently.
                billingErrorCodeMapper.fromBillingState(it)?.let { errorCode ->
                    onEvent(Error(errorCode))
                }
            }
        }
    }

    /**
     * Only clears the flag. `purchaseJob` keeps running and may set loading again on a
     * NONCE_CREATED state.
     */
    fun onProgressDialogDismissed() = _state.update { it.copy(isLoading = false) }

    fun onPlanCardClick(product: Product) {
        // Sign-up is forced only when the user is unregistered and the config requires it. A
        // registered user, or a config that does not force sign-up, gets `PlanSelected`.
        val shouldForceSignup = PurchaseSignupConfigProvider.shouldForceSignup()
        if (!hasUserRegisteredUseCase.execute() && shouldForceSignup) {
            signUpRequiredForPurchase(product)
        } else {
            onEvent(PlanSelected(product))
        }
    }

    fun onPurchaseConfirmationShown() {
        // For example, an unregistered user outside FTUE gets `StartRegistration`. An unregistered
        // user during FTUE, or any registered user, gets `Finish`.
        if (!hasUserRegisteredUseCase.execute() && !isFtueStep) {
            onEvent(StartRegistration)
        } else {
            onEvent(Finish)
        }
    }

    fun signUpRequiredForPurchase(product: Product) {
        onEvent(SignUpRequiredForPurchase(product))
    }

    fun onBackPressed() {
        onEvent(BackPressed)
    }

    fun onNextScreen() {
        onEvent(Finish)
    }

    fun onPaymentMethodChanged(selectedPaymentProvider: PaymentProvider) {
        // Plans and the selected provider are written in one `update`, so observers never see the
        // new provider paired with plans for the old one.
        callOnIO {
            val plans = getUpsellPlans(productFamilyId, selectedPaymentProvider, preferredHighlightDays)

            _state.update {
                it.copy(
                    plans = plans,
                    selectedPaymentProvider = selectedPaymentProvider,
                )
            }
        }
    }
}
