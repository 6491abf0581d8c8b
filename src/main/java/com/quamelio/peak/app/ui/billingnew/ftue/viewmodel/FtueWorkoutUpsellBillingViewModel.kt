package com.quamelio.peak.app.ui.billingnew.ftue.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsSuccessUseCase
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase
import com.quamelio.peak.app.domain.games.usecase.GetNumberOfGamesUseCase
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper
import com.quamelio.peak.app.model.preferences.SignUpReminderPreferences
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.ui.billingnew.ftue.usecase.GetGoogleFreeTrialProductUseCase
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.billing.model.BillingState
import com.quamelio.peak.domain.billing.model.BillingStatus
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.network.model.ConnectivityStatus
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.ui.components.viewcomponents.components.BodyListViewComponent
import com.quamelio.peak.ui.components.viewcomponents.list.ListViewComponent
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile
import net.lorlanor.peakalytics.enums.SHRBillingSource

class FtueWorkoutUpsellBillingViewModel @Inject constructor(
    application: Application,
    coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val getNumberOfGamesUseCase: GetNumberOfGamesUseCase,
    private val getGoogleFreeTrialProductUseCase: GetGoogleFreeTrialProductUseCase,
    private val googlePlayBillingFlowManager: GooglePlayBillingFlowManager,
    private val billingErrorCodeMapper: BillingErrorCodeMapper,
    private val networkConnectivityFlowUseCase: NetworkConnectivityFlowUseCase,
    private val sendBillingProductBuyAnalyticsUseCase: SendBillingProductBuyAnalyticsUseCase,
    private val sendBillingProductBuyAnalyticsSuccessUseCase: SendBillingProductBuyAnalyticsSuccessUseCase,
) : BaseAndroidViewModel(application, coroutineDispatcherProvider) {

    private val _benefits = MutableLiveData<List<ListViewComponent<*, *>>>()
    val benefits = _benefits as LiveData<List<ListViewComponent<*, *>>>

    /**
     * Holds the view state. The scenarios are:
     * - [State.Idle]: no processing is happening (initial state)
     * - [State.InTransaction]: a transaction is currently in progress
     * - [State.PurchasedSuccessful]: the user has successfully purchased a product
     * - [State.Error]: an error occurred while loading the product or during the purchase
     *
     * The scenarios are used to do some UI actions on the UI side based on them.
     */
    private val _state = MutableLiveData<State>(State.Idle)
    val state = _state as LiveData<State>

    /**
     * Has no initial value, so observers receive nothing until the product has loaded.
     */
    private val _product = MutableLiveData<Product>()
    val product = _product as LiveData<Product>

    private val _isWaitingForConnectivity = MutableLiveData(false)
    val isWaitingForConnectivity: LiveData<Boolean>
        get() = _isWaitingForConnectivity

    init {
        callOnMain {
            // distinctUntilChanged keeps repeated CONNECTED emissions from binding billing and
            // reloading again. Each new return to CONNECTED binds and reloads once.
            networkConnectivityFlowUseCase.observe()
                .distinctUntilChanged()
                .collect(::onConnectivityStatusChange)
        }
    }

    /**
     * Builds the benefits list and kicks in the loading of the product.
     */
    fun load() {
        buildBenefits()

        // The product is fetched off the main thread, so results are posted, not set.
        callOnIO {
            getGoogleFreeTrialProductUseCase.execute()
                .onSuccess {
                    _product.postValue(it)
                    // A product loaded after a failed load clears that load's error.
                    if (_state.value is State.Error) _state.postValue(State.Idle)
                }
                .onError { onGetGoogleFreeTrialProductError(it) }
        }
    }

    /**
     * Handles changes in network connectivity status.
     * If the device is not connected, it indicates that it is waiting for an internet connection.
     * Once a connection is established, it stops waiting for a connection, binds the Google Play Billing flow
     * service, and triggers a data load for continuing the processing.
     *
     * @param status The new network connectivity status. Based on this status, the method decides whether
     *               to continue waiting for a connection or to proceed with its operation.
     */
    private suspend fun onConnectivityStatusChange(status: ConnectivityStatus) {
        // Every status other than CONNECTED counts as waiting, not only an explicit disconnect.
        if (status != ConnectivityStatus.CONNECTED) {
            _isWaitingForConnectivity.postValue(true)
        } else {
            _isWaitingForConnectivity.postValue(false)
            googlePlayBillingFlowManager.bind()

            // Also rebuilds the benefits list. load() must run on the main thread, which holds
            // here because the collection starts in callOnMain.
            load()
        }
    }

    /**
     * Sets the value directly rather than posting it, so this must only be called from the main
     * thread.
     */
    private fun buildBenefits() {
        _benefits.value = listOf(
            BodyListViewComponent(
                BodyListViewComponent.Input(
                    getString(R.string.ftue_workout_upsell_benefits_1, getNumberOfGamesUseCase.execute()),
                    drawableStart = com.quamelio.peak.ui.components.R.drawable.icon_check_upsell_benefits,
                ),
            ),
            BodyListViewComponent(
                BodyListViewComponent.Input(
                    getString(R.string.ftue_workout_upsell_benefits_2),
                    drawableStart = com.quamelio.peak.ui.components.R.drawable.icon_check_upsell_benefits,
                ),
            ),
        )
    }

    fun onSubscribeCtaClick(activity: Activity, productToPurchase: Product) {
        val source = SHRBillingSource.SHRBillingSourceFTUE

        // Send the analytics event for when the CTA is clicked
        sendBillingProductBuyAnalyticsUseCase.execute(
            productToPurchase.sku,
            PaymentProvider.GOOGLE.id,
            source,
        )

        callOnIO {
            // onStart posts InTransaction before the first billing update arrives. onEach runs
            // before takeWhile, so the first status other than NONCE_CREATED is still passed to
            // onBillingStatusUpdated before collection stops.
            googlePlayBillingFlowManager.startPurchaseProcess(activity, productToPurchase, source)
                .onStart { _state.postValue(State.InTransaction) }
                .onEach(::onBillingStatusUpdated)
                .takeWhile { it.status == BillingStatus.NONCE_CREATED } // Keep collecting while the status is NONCE_CREATED
                .collect()
        }
    }

    private suspend fun onBillingStatusUpdated(billingState: BillingState) {
        // Any status other than a successful validation that the mapper gives no error code for
        // resets the view to Idle. That includes NONCE_CREATED, so an in-progress step can show as
        // Idle.
        val newState = when (billingState.status) {
            BillingStatus.VALIDATION_PURCHASE_SUCCESSFUL -> State.PurchasedSuccessful
            else -> billingErrorCodeMapper.fromBillingState(billingState)?.let(State::Error) ?: State.Idle
        }

        // The success analytics event is sent only when the flow manager still holds a product
        // source; the pending sign-up dialog is marked either way.
        if (newState == State.PurchasedSuccessful) {
            // Send the analytics event for when the purchase is successful
            googlePlayBillingFlowManager.productSource?.let(sendBillingProductBuyAnalyticsSuccessUseCase::execute)
            SignUpReminderPreferences.markPendingSignUpDialogForPurchase(getApplication<Application>())
        }

        _state.postValue(newState)
    }

    private fun onGetGoogleFreeTrialProductError(throwable: Throwable) {
        // A price fetch failure gets its own code; every other failure falls back to the generic
        // one.
        val error = when (throwable) {
            is GetGoogleFreeTrialProductUseCase.ProductPriceFetchFailure -> BillingErrorCode.PEAK_98001
            else -> BillingErrorCode.PEAK_99999
        }

        _state.postValue(State.Error(error))
    }

    /**
     * Error carries the code for the UI; the other states carry no data.
     */
    sealed class State {
        object Idle : State()
        object InTransaction : State()
        object PurchasedSuccessful : State()

        data class Error(
            val code: BillingErrorCode,
        ) : State()
    }
}
