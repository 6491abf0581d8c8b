/*
 * A view model for a first-run upsell screen that loads a free-trial product and a lifetime
 * product and runs Google Play purchases for them. Each product has its own product and
 * purchase-state LiveData, and results are routed by the product's isLifetime flag. A connectivity
 * observer started at construction shows a waiting flag while offline and, on each switch to
 * connected, binds the billing manager and reloads both products. A purchase click first saves a
 * PurchaseInfo JSON to shared preferences, then collects the billing flow and maps each
 * BillingState onto the matching LiveData.
 */
package com.quamelio.peak.app.ui.billingnew.ftue.viewmodel

import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsSuccessUseCase
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase
import com.quamelio.peak.app.domain.games.usecase.GetNumberOfGamesUseCase
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper
import com.quamelio.peak.app.model.billing.purchase.datatype.PurchaseInfo
import com.quamelio.peak.app.model.preferences.SignUpReminderPreferences
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleFreeTrialProductUseCase
import com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleLifetimeProductUseCase
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.billing.model.BillingState
import com.quamelio.peak.domain.billing.model.BillingStatus
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.network.model.ConnectivityStatus
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase
import com.quamelio.peak.domain.product.model.Product

import hotchemi.android.rate.PreferenceHelper

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

import net.lorlanor.peakalytics.enums.SHRBillingSource

class FtueNewUpsellBillingViewModel @Inject constructor(
    application: Application,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getNumberOfGamesUseCase: GetNumberOfGamesUseCase,
    private val getGoogleFreeTrialProductUseCase: GetGoogleFreeTrialProductUseCase,
    private val getGoogleLifetimeProductUseCase: GetGoogleLifetimeProductUseCase,
    private val googlePlayBillingFlowManager: GooglePlayBillingFlowManager,
    private val billingErrorCodeMapper: BillingErrorCodeMapper,
    private val networkConnectivityFlowUseCase: NetworkConnectivityFlowUseCase,
    private val sendBillingProductBuyAnalyticsUseCase: SendBillingProductBuyAnalyticsUseCase,
    private val sendBillingProductBuyAnalyticsSuccessUseCase: SendBillingProductBuyAnalyticsSuccessUseCase
) : BaseAndroidViewModel(application, coroutineDispatcherProvider) {

    /**
     * Purchase progress for one product: Idle at start and when no error code applies,
     * InTransaction once the flow starts, then PurchasedSuccessful or Error with the mapped code.
     */
    sealed class State {
        object Idle : State()
        object InTransaction : State()
        object PurchasedSuccessful : State()
        data class Error(val code: BillingErrorCode) : State()
    }

    private val _state = MutableLiveData<State>(State.Idle)
    val state: LiveData<State> = _state

    private val _product = MutableLiveData<Product>()
    val product: LiveData<Product> = _product

    /**
     * Lifetime purchases post here instead of to state, so the two products' progress is tracked
     * separately.
     */
    private val _lifetimebuystate = MutableLiveData<State>(State.Idle)
    val lifetimeBuyState: LiveData<State> = _lifetimebuystate

    private val _lifetimebuyproduct = MutableLiveData<Product> ()
    val lifetimeBuyProduct: LiveData<Product> = _lifetimebuyproduct

    private val _isWaitingForConnectivity = MutableLiveData(false)
    val isWaitingForConnectivity: LiveData<Boolean>
        get() = _isWaitingForConnectivity

    /**
     * distinctUntilChanged means a repeated status does not trigger another bind and reload; only
     * a real change reaches onConnectivityStatusChange.
     */
    init {
        callOnMain {
            networkConnectivityFlowUseCase.observe()
                .distinctUntilChanged()
                .collect {
                    onConnectivityStatusChange(it)
                }
        }
    }

    /**
     * Two coroutines run on their own, so one product can arrive without the other. Both post with
     * postValue because they run off the main thread.
     */
    fun load() {
        callOnIO {
            getGoogleFreeTrialProductUseCase.execute()
                .onSuccess { product -> _product.postValue(product) }
                .onError { throwable -> onGetGooglePurchaseProductError(throwable, false) }
        }

        // A lifetime fetch that fails, whether by onError or by an exception, posts nothing, so
        // lifetimeBuyProduct stays unset and lifetimeBuyState is left unchanged.
        callOnIO {
            try {
                getGoogleLifetimeProductUseCase.execute()

                    .onSuccess { product ->
                        _lifetimebuyproduct.postValue(product) }
                    .onError {  }
            }
            catch (e : Exception){

            }
        }
    }

    /**
     * on network connectivity changes
     */
    private suspend fun onConnectivityStatusChange(status: ConnectivityStatus) {

        Log.d("onConnectivityStatusChange", "ConnectivityStatus = $status")

        // Every status other than CONNECTED counts as offline and shows the waiting indicator.
        if (status != ConnectivityStatus.CONNECTED) {
            Log.d("onConnectivityStatusChange", "ShowProgressBar")
            _isWaitingForConnectivity.postValue(true)
        } else {
            Log.d("onConnectivityStatusChange", "hideProgressBar")
            _isWaitingForConnectivity.postValue(false)
            // The billing manager is bound before load runs, and the pair runs again on every
            // reconnect, so products are fetched again each time the device comes back online.
            googlePlayBillingFlowManager.bind()
            load()
        }
    }

    /**
     * on product Subscription
     */
    fun onSubscribeCtaClick(activity: Activity, productToPurchase: Product) {

        // The FTUE source is used both for the buy analytics event and for the purchase flow
        // below.
        val source: SHRBillingSource = SHRBillingSource.SHRBillingSourceFTUE
        sendBillingProductBuyAnalyticsUseCase.execute(
            productToPurchase.sku,
            PaymentProvider.GOOGLE.id,
            source
        )

        Log.d("Purchase data", "Aggressive Upsell Screen Product -> $productToPurchase")

        /**
         * Saving Purchase Info Object to SharedPrefs.
         */
        val purchaseInfo = PurchaseInfo().apply {
            sku = productToPurchase.sku
            // With a null price the safe call gives null, and toString turns it into the text
            // "null", so amount and currency are never Kotlin null.
            amount = productToPurchase.price?.amount.toString()
            currency = productToPurchase.price?.currencyCode.toString()
            isTrial = productToPurchase.isFreeTrial
            discount = productToPurchase.discountPercentage
            isFamily = productToPurchase.isFamily
            isYearly = productToPurchase.isYearly
            isMonthly = productToPurchase.isMonthly
            isWeekly = productToPurchase.isWeekly
            isLifetime = productToPurchase.isLifetime
            isModulePurchase = productToPurchase.isModulePurchase
        }

        Log.d("Purchase data", "Aggressive Upsell Screen Purchase Info -> ${purchaseInfo.toJson()}")

        val context = SHRFirebaseApp.getInstance().application as Context

        // The JSON is written and then read back only so the saved value can be logged.
        PreferenceHelper.setCurrentPurchaseDataJSON(
            context,
            purchaseInfo.toJson()
        )

        // Get the saved purchase data from SharedPreferences
        val savedPurchaseData = PreferenceHelper.getCurrentPurchaseDataJSON(context)

        Log.d(
            "Purchase data",
            "Aggressive Upsell Screen Purchase Info Saved to Prefs. Context -> $context and \n Saved Purchase Data -> $savedPurchaseData"
        )

        // onStart posts InTransaction to the right LiveData before the first emission. onEach sits
        // above takeWhile, so it also handles the state that ends the flow. For example, the
        // emissions NONCE_CREATED then VALIDATION_PURCHASE_SUCCESSFUL are both mapped. The second
        // posts PurchasedSuccessful, fails the predicate and stops collection.
        callOnIO {
            googlePlayBillingFlowManager.startPurchaseProcess(
                activity,
                productToPurchase,
                source = source
            )
                .onStart {
                    if (productToPurchase.isLifetime){
                        _lifetimebuystate.postValue(State.InTransaction)}
                    else{
                        _state.postValue(State.InTransaction)}
                }
                .onEach { billingState ->
                    onBillingStatusUpdated(
                        billingState,
                        isLifetimeProduct = productToPurchase.isLifetime
                    )
                }
                .takeWhile { billingState -> billingState.status == BillingStatus.NONCE_CREATED }
                .collect()
        }
    }

    /**
     * number of games
     */
    fun numberOfGames() = getNumberOfGamesUseCase.execute()

    /**
     * VALIDATION_PURCHASE_SUCCESSFUL maps straight to success. Every other status goes through the
     * error-code mapper, and a null code falls back to Idle, so in-progress states can reset the
     * screen rather than raise an error.
     */
    private fun onBillingStatusUpdated(
        billingState: BillingState,
        isLifetimeProduct: Boolean
    ) {
        val state: State = when (billingState.status) {
            BillingStatus.VALIDATION_PURCHASE_SUCCESSFUL -> State.PurchasedSuccessful
            else -> {
                val errorCode = billingErrorCodeMapper.fromBillingState(billingState)
                if (errorCode != null)
                    State.Error(errorCode)
                else
                    State.Idle
            }
        }

        // The success analytics event is sent only when the manager holds a product source. The
        // pending sign-up dialog is marked on every success.
        if (state == State.PurchasedSuccessful) {
            googlePlayBillingFlowManager.productSource?.let {
                sendBillingProductBuyAnalyticsSuccessUseCase.execute(it)
            }
            // Mark request for a prompt to sign up.
            SignUpReminderPreferences.markPendingSignUpDialogForPurchase(getApplication<Application>())
        }

        if (isLifetimeProduct) _lifetimebuystate.postValue(state)
        else _state.postValue(state)

    }

    private fun onGetGooglePurchaseProductError(
        throwable: Throwable,
        isLifetimeProduct: Boolean
    ) {
        // Only ProductPriceFetchFailure gets PEAK_98001; every other throwable becomes PEAK_99999.
        // In this class it is only called from the free-trial fetch with isLifetimeProduct false,
        // so errors land in state.
        val billingErrorCode = when (throwable) {
            is GetGoogleFreeTrialProductUseCase.ProductPriceFetchFailure -> BillingErrorCode.PEAK_98001
            else -> BillingErrorCode.PEAK_99999
        }

        if (isLifetimeProduct) _lifetimebuystate.postValue(State.Error(billingErrorCode))
        else _state.postValue(State.Error(billingErrorCode))

    }

}
