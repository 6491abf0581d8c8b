/*
 * Loads the buyable Google Play products of one product family once the device is online, shows
 * them as weekly, monthly and yearly plans, and drives a purchase through a state LiveData. load()
 * starts one connectivity collection, and each CONNECTED status binds the billing manager and
 * refetches products on IO. The results are then copied into the shared products list on main.
 * That list is searched later when a plan card is clicked, so load() must run before reload() or
 * onPlanCardClick(). Billing states from the purchase flow map to State, and after confirmation
 * the flow ends in Finish or InRegistrationFlow.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsSuccessUseCase
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase
import com.quamelio.peak.app.domain.billing.usecase.product.GetProductPricePerMonthUseCase
import com.quamelio.peak.app.domain.billing.usecase.product.GetProductPricePerWeekUseCase
import com.quamelio.peak.app.domain.user.usecase.HasUserRegisteredUseCase
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper
import com.quamelio.peak.app.model.family.service.IFamilyService
import com.quamelio.peak.app.model.preferences.SignUpReminderPreferences
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.billing.model.BillingState
import com.quamelio.peak.domain.billing.model.BillingStatus
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.network.model.ConnectivityStatus
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase
import com.quamelio.peak.domain.product.extensions.getBestValueFeaturedProduct
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import net.lorlanor.peakalytics.enums.SHRBillingSource

class UpgradeToYearlyViewModel @Inject constructor(
    application: Application,
    dispatcherProvider: CoroutineDispatcherProvider,
    private val getProductFamily: GetProductFamilyUseCase,
    private val getProductPricePerMonthUseCase: GetProductPricePerMonthUseCase,
    private val getProductPricePerWeekUseCase: GetProductPricePerWeekUseCase,
    private val googlePlayBillingFlowManager: GooglePlayBillingFlowManager,
    private val networkConnectivityFlowUseCase: NetworkConnectivityFlowUseCase,
    private val billingErrorCodeMapper: BillingErrorCodeMapper,
    private val hasUserRegisteredUseCase: HasUserRegisteredUseCase,
    private val familyService: IFamilyService,
    private val getBuyableProductsUseCase: GetBuyableProductsUseCase,
    private val sendBillingProductBuyAnalyticsUseCase: SendBillingProductBuyAnalyticsUseCase,
    private val sendBillingProductBuyAnalyticsSuccessUseCase: SendBillingProductBuyAnalyticsSuccessUseCase,
    private val billingController: SHRBillingController
) : BaseAndroidViewModel(application, dispatcherProvider) {

    private val _uiModel = MutableLiveData<UpgradeToYearlyUIModel>()
    val uiModel: LiveData<UpgradeToYearlyUIModel> = _uiModel

    private val _state = MutableLiveData<State>(State.Idle)
    val state: LiveData<State> = _state

    private val _isWaitingForConnectivity = MutableLiveData<Boolean>(false)
    val isWaitingForConnectivity: LiveData<Boolean>
        get() = _isWaitingForConnectivity

    /**
     * Set only by load(id). Calling reload() before any load(id) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productFamilyId: String
    /**
     * Replaced on the main thread by each product load and read by getProductBy(). A plan click
     * can only resolve a SKU that the latest load returned.
     */
    private val products = ArrayList<Product>()
    /**
     * Keeps one connectivity collector alive per ViewModel. It is reset in the finally block when
     * the collection ends or its coroutine is cancelled, so a later load(id) can start a new one.
     */
    private var isObservingConnectivity = false
    private var lastConnectivityStatus: ConnectivityStatus? = null

    fun load(productFamilyId: String) {
        this.productFamilyId = productFamilyId

        // With a collector already running, the cached status is replayed so the new family id
        // loads at once. If no status has arrived yet, the running collector will use the new id
        // on its first emission.
        if (isObservingConnectivity) {
            lastConnectivityStatus?.let { status -> callOnMain { onConnectivityStatusChange(status) } }
            return
        }
        isObservingConnectivity = true

        callOnMain {
            try {
                // distinctUntilChanged means staying CONNECTED does not reload or rebind again;
                // only a change such as DISCONNECTED followed by CONNECTED triggers a new load.
                networkConnectivityFlowUseCase.observe()
                    .distinctUntilChanged()
                    .collect(object : FlowCollector<ConnectivityStatus> {
                        override suspend fun emit(value: ConnectivityStatus) {
                            lastConnectivityStatus = value
                            onConnectivityStatusChange(value)
                        }
                    })
            } finally {
                isObservingConnectivity = false
            }
        }

    }

    fun reload() {
        load(productFamilyId)
    }

    /**
     * Any status other than CONNECTED raises the waiting flag. CONNECTED clears it, binds the
     * billing manager, then refetches products.
     */
    private suspend fun onConnectivityStatusChange(connectivityStatus: ConnectivityStatus) {
        if (connectivityStatus != ConnectivityStatus.CONNECTED) {
            _isWaitingForConnectivity.postValue(true)
        } else {
            _isWaitingForConnectivity.postValue(false)
            googlePlayBillingFlowManager.bind()
            load()
        }
    }

    private fun load() {
        callOnIO {
            // An unknown family makes loadedProducts null, and buyable products are only queried
            // for a found family.
            val loadedProducts = getProductFamily(productFamilyId, PaymentProvider.GOOGLE)?.let { productFamily ->
                getBuyableProductsUseCase.execute(productFamily, PaymentProvider.GOOGLE)
            }

            callOnMain {
                // Clearing happens before the null check. When the family is not found, the list
                // ends up empty while the previously posted uiModel stays unchanged.
                products.clear()
                loadedProducts ?: return@callOnMain
                products.addAll(loadedProducts)
                updateUiModel(products.mapToUIModel())
            }
        }
    }

    /**
     * The displayed SKU is childSkuId when non-empty, otherwise sku, and best value is compared on
     * that same field against the featured product of this whole list. Per-month and per-week
     * prices come from the use cases and may be null.
     */
    private fun List<Product>.mapToUIModel() = map {
        ProductUIModel(
            planId = it.skuType.hashCode(),
            sku = if (it.childSkuId.isNotEmpty()) it.childSkuId else it.sku,
            price = it.price?.amountWithCurrency,
            nonDiscountedPrice = it.nonDiscountedProduct?.price?.amountWithCurrency,
            isBestValuePlan = if (it.childSkuId.isNotEmpty()) it.childSkuId == getBestValueFeaturedProduct()?.childSkuId
            else it.sku == getBestValueFeaturedProduct()?.sku,
            pricePerMonth = getProductPricePerMonthUseCase.execute(it)?.amountWithCurrency,
            pricePerWeek = getProductPricePerWeekUseCase.execute(it)?.amountWithCurrency,
            isWeekly = it.isWeekly,
            isMonthly = it.isMonthly,
            isYearly = it.isYearly,
            isLifetime = it.isLifetime,
            isPlanTypeSubscription = it.isPlanTypeSubscription
        )
    }

    /**
     * Picks the first plan of each period. Without a yearly plan nothing is posted; for example
     * [weekly, yearly] yields a model whose monthly entries are null.
     */
    private fun updateUiModel(productUIModels: List<ProductUIModel>) {
        val weekly = productUIModels.firstOrNull { it.isWeekly }
        val monthly = productUIModels.firstOrNull { it.isMonthly }
        val yearly = productUIModels.firstOrNull { it.isYearly } ?: return

        // Assigned with .value, which requires the main thread; updateUiModel is only called from
        // inside callOnMain.
        _uiModel.value = UpgradeToYearlyUIModel(
            weeklyProduct = weekly,
            monthlyProduct = monthly,
            yearlyProduct = yearly,
            weeklyProductObj = weekly?.let { getProductBy(products, it.sku) },
            monthlyProductObj = monthly?.let { getProductBy(products, it.sku) },
            yearlyProductObj = getProductBy(products, yearly.sku)
        )
    }

    /**
     * The SKU may be either a sku or a childSkuId, matching what mapToUIModel exposes. An unknown
     * SKU throws from getProductBy instead of posting a state.
     */
    fun onPlanCardClick(sku: String) {
        val product = getProductBy(products, sku)
        _state.postValue(State.StartPurchaseFlow(product))
    }

    fun startPurchaseFlow(
        activity: AppCompatActivity,
        productToPurchase: Product,
        source: SHRBillingSource? = null
    ) {
        // An explicit source wins; otherwise the billing controller's current source is used for
        // both analytics and the purchase call.
        val analyticsSource = source ?: billingController.source
        // The buy event is sent before the flow starts, so it is recorded whatever the outcome.
        sendBillingProductBuyAnalyticsUseCase.execute(productToPurchase.sku, PaymentProvider.GOOGLE.id, analyticsSource)

        callOnIO {
            // onStart posts InTransaction before the first billing state arrives. Every emitted
            // state requests family members again and is then mapped to a State.
            googlePlayBillingFlowManager.startPurchaseProcess(activity, productToPurchase, analyticsSource)
                .onStart { _state.postValue(State.InTransaction) }
                .onEach { billingState ->
                    familyService.requestFamilyMembers(null)
                    onBillingStatusUpdated(billingState)
                }.collect()
        }
    }

    /**
     * Successful validation maps to PurchaseSuccessful and nonce creation keeps InTransaction. Any
     * other status becomes Error when the mapper yields a code, or Idle when it returns null.
     */
    private fun onBillingStatusUpdated(billingState: BillingState) {
        val state = when (billingState.status) {
            BillingStatus.VALIDATION_PURCHASE_SUCCESSFUL -> State.PurchaseSuccessful
            BillingStatus.NONCE_CREATED -> State.InTransaction
            else -> {
                val errorCode = billingErrorCodeMapper.fromBillingState(billingState)
                when {
                    errorCode != null -> State.Error(errorCode)
                    else -> State.Idle
                }
            }
        }

        // Only on success: the success event is sent when the manager has a product source, and a
        // pending sign-up dialog is marked in preferences.
        if (state == State.PurchaseSuccessful) {
            googlePlayBillingFlowManager.productSource?.let {
                sendBillingProductBuyAnalyticsSuccessUseCase.execute(it)
            }
            SignUpReminderPreferences.markPendingSignUpDialogForPurchase(getApplication())
        }

        _state.postValue(state)
    }

    /**
     * Registered users finish right away; others are sent to registration, whose end is reported
     * through onRegistrationFlowFinished().
     */
    fun onPurchaseConfirmationShown() {
        _state.postValue(
            when {
                hasUserRegisteredUseCase.execute() -> State.Finish
                else -> State.InRegistrationFlow
            }
        )
    }

    fun onRegistrationFlowFinished() {
        _state.postValue(State.Finish)
    }

    /**
     * Returns the first product whose sku or childSkuId equals the given value. No match throws
     * IllegalStateException through error().
     */
    private fun getProductBy(products: List<Product>, sku: String): Product =
        products.firstOrNull { it.sku == sku || it.childSkuId == sku } ?: error("No product with sku=$sku was found!")

    /**
     * Observed by the screen. StartPurchaseFlow asks it to call startPurchaseFlow() with the
     * carried product, and Error carries the mapped billing code.
     */
    sealed class State {
        object Idle : State()
        object InTransaction : State()
        object InRegistrationFlow : State()
        object PurchaseSuccessful : State()
        object Finish : State()
        data class StartPurchaseFlow(val productToPurchase: Product) : State()
        data class Error(val code: BillingErrorCode) : State()
    }
}
