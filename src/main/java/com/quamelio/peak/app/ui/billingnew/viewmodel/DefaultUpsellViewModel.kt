/*
 * Drives an upsell screen: it loads the payment providers and product plans for one product
 * family, turns them into a UI model, and runs purchases and restores. Calling load(String,
 * Boolean) first is required, because it sets the family id that every later step reads. It then
 * collects connectivity status, and each CONNECTED binds Google Play billing and rebuilds the
 * cached PaymentMethod list on IO before the UI model is rebuilt on main. A plan click runs a
 * registration gate, saves purchase details to preferences and posts StartPurchaseFlow. Purchase
 * and restore flows map each BillingState into State through onBillingStatusUpdated.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsSuccessUseCase
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase
import com.quamelio.peak.app.domain.billing.usecase.product.GetProductPricePerMonthUseCase
import com.quamelio.peak.app.domain.billing.usecase.product.GetProductPricePerWeekUseCase
import com.quamelio.peak.app.domain.billing.usecase.provider.GetAvailablePaymentProvidersUseCase
import com.quamelio.peak.app.domain.billing.usecase.provider.GetDefaultPaymentProviderUseCase
import com.quamelio.peak.app.domain.user.usecase.HasUserRegisteredUseCase
import com.quamelio.peak.app.flowcontroller.SHRFTUEController
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager
import com.quamelio.peak.app.flowcontroller.billing.PaypalBillingFlowManager
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.billing.PurchaseSignupConfigProvider
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper
import com.quamelio.peak.app.model.billing.purchase.datatype.PurchaseInfo
import com.quamelio.peak.app.model.family.service.IFamilyService
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.model.preferences.SignUpReminderPreferences
import com.quamelio.peak.app.rpc.SHRSessionManager
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.ui.login.registrationflow.RegistrationFlowActivity
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.billing.model.BillingState
import com.quamelio.peak.domain.billing.model.BillingStatus
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveSubscriptionPurchaseUseCase
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository
import com.quamelio.peak.domain.network.model.ConnectivityStatus
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase
import com.quamelio.peak.domain.product.extensions.getBestValueAmount
import com.quamelio.peak.domain.product.extensions.getBestValueFeaturedProduct
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily
import com.quamelio.peak.domain.product.model.SkuDuration
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase
import com.safedk.android.utils.Logger

import hotchemi.android.rate.PreferenceHelper

import javax.inject.Inject

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.takeWhile

import net.lorlanor.peakalytics.enums.SHRBillingSource

import toothpick.Lazy

/**
 * Everything is injected through the constructor except sessionManager, which is field-injected.
 * googlePlayBillingRepository, familyService and _isWaitingForConnectivity are internal, so other
 * code in the module can reach them.
 */
class DefaultUpsellViewModel @Inject constructor(
    application: Application,
    dispatcherProvider: CoroutineDispatcherProvider,
    private val getAvailablePaymentProvidersUseCase: GetAvailablePaymentProvidersUseCase,
    private val getProductFamily: GetProductFamilyUseCase,
    private val getDefaultPaymentProviderUseCase: GetDefaultPaymentProviderUseCase,
    private val getProductPricePerMonthUseCase: GetProductPricePerMonthUseCase,
    private val getProductPricePerWeekUseCase: GetProductPricePerWeekUseCase,
    private val googlePlayBillingFlowManager: GooglePlayBillingFlowManager,
    private val paypalBillingFlowManager: PaypalBillingFlowManager,
    private val networkConnectivityFlowUseCase: NetworkConnectivityFlowUseCase,
    private val billingErrorCodeMapper: BillingErrorCodeMapper,
    private val hasUserRegisteredUseCase: HasUserRegisteredUseCase,
    internal val googlePlayBillingRepository: GooglePlayBillingRepository,
    internal val familyService: IFamilyService,
    private val getBuyableProductsUseCase: GetBuyableProductsUseCase,
    private val ftueController: SHRFTUEController,
    private val sendBillingProductBuyAnalyticsUseCase: SendBillingProductBuyAnalyticsUseCase,
    private val sendBillingProductBuyAnalyticsSuccessUseCase: SendBillingProductBuyAnalyticsSuccessUseCase,
    private val billingController: SHRBillingController,
    private val getActiveSubscriptionPurchaseUseCase: GetActiveSubscriptionPurchaseUseCase,
) : BaseAndroidViewModel(application, dispatcherProvider) {

    private val tag = "DefaultUpsellViewModel"

    // Written only with setValue in updateUiModel. LiveData requires setValue on the main thread,
    // so every caller of updateUiModel must run there.
    private val _uiModel = MutableLiveData<DefaultUpsellUIModel>()
    val uiModel: LiveData<DefaultUpsellUIModel> = _uiModel

    // Starts as Idle and is only changed with postValue, so it can be set from IO. Several posts
    // made before the main thread runs reach observers as the last value only.
    private val _state = MutableLiveData<State>(State.Idle)
    val state: LiveData<State> = _state

    // Set to true on any status other than CONNECTED. It is cleared only in load(), and only when
    // the session manager also reports an internet connection.
    internal val _isWaitingForConnectivity = MutableLiveData(false)
    val isWaitingForConnectivity: LiveData<Boolean> = _isWaitingForConnectivity

    // FTUE
    private var isFtueStep: Boolean = false
    // Resolved on first use, which happens only in the registration gate of onPlanCardClick. It is
    // nullable, so the edit chain below uses safe calls and skips the write on null.
    private val preferences: SharedPreferences? by lazy {
        val context = SHRFirebaseApp.getInstance().application as Context
        AppPreferences.getFTUEPreferences(context)
    }

    // Shared between the IO rebuild in cachePaymentMethods and readers on main. Every access locks
    // the list itself, and readers copy it before using it.
    private val paymentMethods: MutableList<PaymentMethod> = mutableListOf()

    // Stays GOOGLE until the first load picks a default. After that, load() on IO and
    // onPaymentProviderChanged on main both write it.
    var selectedPaymentProvider: PaymentProvider = PaymentProvider.GOOGLE
        private set

    // Wrapped in Lazy, so the session manager is only obtained at the first get() in load().
    @Inject lateinit var sessionManager: Lazy<SHRSessionManager>

    // If reload() or a connectivity-triggered load runs before load(String, Boolean), this
    // lateinit throws UninitializedPropertyAccessException.
    private lateinit var productFamilyId: String

    // Each call to load(String, Boolean) increases it by one. A collector whose captured value no
    // longer matches stops at its next emission.
    private var connectivityGeneration = 0

    // Can be called again with a new family id. The new id takes effect at once for any in-flight
    // IO work that reads productFamilyId later.
    fun load(productFamilyId: String, isFtueStep: Boolean = false) {
        this.productFamilyId = productFamilyId
        this.isFtueStep = isFtueStep

        // distinctUntilChanged stops a repeated CONNECTED from binding billing and reloading
        // again. Each call to this method starts its own collection on main, and an earlier
        // collection ends at its next status.
        val generation = ++connectivityGeneration
        callOnMain {
            networkConnectivityFlowUseCase.observe()
                .distinctUntilChanged()
                .takeWhile { generation == connectivityGeneration }
                .collect { status ->
                    onConnectivityStatusChange(status)
                }
        }
    }

    // Repeats the last load with the same family id and FTUE flag. This starts a new collector,
    // and the previous one retires.
    fun reload() {
        load(productFamilyId, isFtueStep)
    }

    // Status values other than CONNECTED only raise the waiting flag; nothing is cleared or
    // reloaded. CONNECTED binds billing before the reload, so the Google product lookups run
    // against a bound client.
    internal suspend fun onConnectivityStatusChange(status: ConnectivityStatus) {
        if (status != ConnectivityStatus.CONNECTED) {
            _isWaitingForConnectivity.postValue(true)
        } else {
            googlePlayBillingFlowManager.bind()
            load()
        }
    }

    // Caching must finish before a default is picked, because updateUiModel looks up the selected
    // provider in paymentMethods.
    private fun load() {
        callOnIO {
            val paymentProviders = getAvailablePaymentProvidersUseCase.execute(productFamilyId)
            cachePaymentMethods(productFamilyId, paymentProviders)

            selectedPaymentProvider = getDefaultPaymentProviderUseCase.execute(paymentProviders)
            // Hopped to main because updateUiModel sets _uiModel with setValue.
            callOnMain { updateUiModel(selectedPaymentProvider) }

            callOnMain {
                // If get() returns null or the check fails, the waiting flag is left as it was.
                if (sessionManager.get()?.checkInternetConnection() == true) {
                    _isWaitingForConnectivity.postValue(false)
                }
            }
        }
    }

    // Must be called on main. If the provider has no cached method, updateUiModel logs an error
    // and leaves uiModel unchanged, but the selection is still stored.
    fun onPaymentProviderChanged(selectedPaymentProvider: PaymentProvider) {
        this.selectedPaymentProvider = selectedPaymentProvider
        updateUiModel(selectedPaymentProvider)
    }

    // Queries each provider in the order given. The result order decides which method getProductBy
    // searches first and the order of paymentProviders in the UI model.
    private suspend fun cachePaymentMethods(
        productFamilyId: String,
        paymentProviders: List<PaymentProvider>
    ) {
        // Built in a separate list and swapped in whole, so that a reload after reconnecting does
        // not add a second entry for each provider.
        val cached = mutableListOf<PaymentMethod>()

        paymentProviders.forEach { paymentProvider ->
            var productFamily = getProductFamily(productFamilyId, paymentProvider)

            // When the requested family is missing for this provider, a fixed fallback family id
            // is tried with the same provider.
            if (productFamily == null) {
                productFamily = getProductFamily(
                    "synaptic_new_user_fallback_plans",
                    paymentProvider,
                )
            }

            // If both lookups fail, the provider gets no PaymentMethod. It is then missing from
            // the UI's provider list, and selecting it hits the no-match branch in updateUiModel.
            if (productFamily == null) {
                return@forEach
            }

            val products = getBuyableProductsUseCase.execute(productFamily, paymentProvider)

            cached.add(
                PaymentMethod(
                    paymentProvider = paymentProvider,
                    productFamily = productFamily,
                    products = products,
                    productUIModels = mapToUIModel(products),
                    discount = productFamily.discount,
                    bestValue = products.getBestValueAmount().toInt()
                )
            )
        }

        // Swapped under the lock, so readers see either the whole old list or the whole new one.
        synchronized(paymentMethods) {
            paymentMethods.clear()
            paymentMethods.addAll(cached)
        }
    }

    // Uses childSkuId as the sku when it is non-empty, otherwise the product's sku. For example,
    // childSkuId "" and sku "a" give sku "a".
    private fun mapToUIModel(products: List<Product>) = products.map { product ->
        val sku = product.childSkuId.ifEmpty { product.sku }
        // Free-trial products are never marked best value. Other products compare childSkuId when
        // they have one, otherwise sku, against the featured best-value product. If no featured
        // product exists, the comparison is with null and every product is false.
        ProductUIModel(
            product.skuType.hashCode(),
            sku = sku,
            price = product.price?.amountWithCurrency,
            nonDiscountedPrice = product.nonDiscountedProduct?.price?.amountWithCurrency,
            isFreeTrialPlan = product.isFreeTrial,
            isBestValuePlan = if (product.isFreeTrial) false
            else if (product.childSkuId.isNotEmpty())
                product.childSkuId == products.getBestValueFeaturedProduct()?.childSkuId
            else product.sku == products.getBestValueFeaturedProduct()?.sku,
            pricePerMonth = getProductPricePerMonthUseCase.execute(product)?.amountWithCurrency,
            pricePerWeek = getProductPricePerWeekUseCase.execute(product)?.amountWithCurrency,
            isWeekly = product.isWeekly,
            isMonthly = product.isMonthly,
            isYearly = product.isYearly,
            isLifetime = product.isLifetime,
            isPlanTypeSubscription = product.isPlanTypeSubscription,
        )
    }

    // Limits the offered plans by the duration parsed from currentPlan. Monthly drops weekly
    // plans, and yearly keeps only yearly plans. Weekly, null, or any other duration returns the
    // list unchanged.
    private fun filterProducts(products: List<ProductUIModel>, currentPlan: String?): List<ProductUIModel> {
        // A null currentPlan becomes an empty string for both arguments of parseDurationFromSku.
        val isWeeklyPlan = SkuDuration.parseDurationFromSku(currentPlan.orEmpty(), currentPlan.orEmpty()) == SkuDuration.SUBSCRIPTION_WEEKLY
        val isMonthlyPlan = SkuDuration.parseDurationFromSku(currentPlan.orEmpty(), currentPlan.orEmpty()) == SkuDuration.SUBSCRIPTION_MONTHLY
        val isYearlyPlan = SkuDuration.parseDurationFromSku(currentPlan.orEmpty(), currentPlan.orEmpty()) == SkuDuration.SUBSCRIPTION_YEARLY

        if (!isWeeklyPlan) {
            if (isMonthlyPlan) {
                // The product sku is also passed twice. This filters the sku chosen in
                // mapToUIModel, so childSkuId is used when present.
                return products.filter { product ->
                    SkuDuration.parseDurationFromSku(product.sku, product.sku).let { skuDuration ->
                        skuDuration != SkuDuration.SUBSCRIPTION_WEEKLY // Don't allow weekly plans
                    }
                }
            } else if (isYearlyPlan) {
                // Example: with a yearly current plan and products weekly, monthly and yearly,
                // only the yearly one is kept.
                return products.filter { product ->
                    SkuDuration.parseDurationFromSku(product.sku, product.sku).let { skuDuration ->
                        skuDuration == SkuDuration.SUBSCRIPTION_YEARLY // Only allow yearly plan
                    }
                }
            }
        }

        return products
    }

    internal fun updateUiModel(selectedPaymentProvider: PaymentProvider) {
        // Copied under the lock, so the lookups and the provider list below all read one
        // consistent snapshot.
        val methods = synchronized(paymentMethods) { paymentMethods.toList() }
        val paymentMethod = methods.firstOrNull { it.paymentProvider == selectedPaymentProvider }

        // The existing uiModel stays as it was, so the screen keeps showing the previous
        // provider's plans.
        if (paymentMethod == null) {
            PeakLog.error(
                tag = tag,
                message = "No matching payment method found for $selectedPaymentProvider",
            )

            return
        }

        val hasFamilyPlans = paymentMethod.productFamily.hasFamilyPlans()
        // A trial is offered only when the family has no family plans and has a free trial. The
        // trial is the first yearly plan; with no yearly plan, trialProduct is null and
        // isFreeTrialActive becomes false.
        val trialProduct = if (!hasFamilyPlans && paymentMethod.productFamily.hasFreeTrial()) {
            paymentMethod.productUIModels.firstOrNull { productUIModel ->
                productUIModel.isYearly
            }
        } else {
            null
        }

        // The metadata of the active subscription, if there is one, serves as the current plan for
        // filterProducts. Null metadata leaves the plan list unfiltered.
        val activeSubscriptionPurchase = getActiveSubscriptionPurchaseUseCase.invoke()
        val activeSubscriptionPurchaseMetaData = activeSubscriptionPurchase?.subscription?.metadata

        // Only products is filtered. featuredProduct and freeTrialProduct are taken from the
        // unfiltered list, and paymentProviders lists every cached provider.
        _uiModel.value = DefaultUpsellUIModel(
            paymentProviders = methods.map { it.paymentProvider },
            selectedPaymentProvider = selectedPaymentProvider,
            products = filterProducts(currentPlan = activeSubscriptionPurchaseMetaData, products = paymentMethod.productUIModels),
            featuredProduct = paymentMethod.productUIModels.firstOrNull { it.isBestValuePlan },
            discountValue = paymentMethod.discount,
            bestValueAmount = paymentMethod.bestValue,
            isFreeTrialActive = !hasFamilyPlans && trialProduct != null,
            freeTrialProduct = trialProduct,
            isFTUEStep = isFtueStep,
            isFamilyPlan = hasFamilyPlans,
            isFamilyAddon = if(paymentMethod.productFamily.hasFamilyPlanAddOn()) true else false
        )
    }

    /* Purchase flow */
    fun onPlanCardClick(sku: String) {
        // The application context is used both for the Toast and for the registration Intent.
        val context = SHRFirebaseApp.getInstance().application as Context

        // Signup Gate before purchase
        val shouldForceSignup = PurchaseSignupConfigProvider.shouldForceSignup()

        // The gate applies only when the user is unregistered and the signup config forces
        // registration. In that case no product is looked up and no state is posted.
        if ((!hasUserRegisteredUseCase.execute() && shouldForceSignup)) {
            // Stores a REGISTERING_FOR_PURCHASE_FLOW flag in the FTUE preferences before the
            // registration screen opens.
            val sharedPrefs = preferences
            sharedPrefs?.edit()?.putBoolean(
                "REGISTERING_FOR_PURCHASE_FLOW",
                true
            )?.apply()

            Toast.makeText(
                context,
                context.resources.getString(R.string.billing_purchase_requires_registration),
                Toast.LENGTH_LONG
            ).show()

            val signUpIntent = Intent(context, RegistrationFlowActivity::class.java)
            // Required because the activity is started from the application context, not from an
            // Activity.
            signUpIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            safedk_Context_startActivity(context, signUpIntent)

            return
        }
        // End Signup Gate before purchase

        val product = getProductBy(synchronized(paymentMethods) { paymentMethods.toList() }, sku)


        //PurchaseData to save to prefs for Family Plans Flow use case
        val purchaseDataToSave = PurchaseInfo()
        Log.d("Purchase data", "Family Plans Product -> " + product)
        purchaseDataToSave.apply {
            purchaseDataToSave.sku = product.sku
            // When price is null, the safe call gives null and toString() stores the text "null".
            // The currency code below behaves the same way.
            purchaseDataToSave.amount = product.price?.amount.toString()
            purchaseDataToSave.currency = product.price?.currencyCode.toString()
            purchaseDataToSave.isTrial = product.isFreeTrial
            purchaseDataToSave.discount = product.discountPercentage
            purchaseDataToSave.isFamily = product.isFamily
            purchaseDataToSave.isYearly = product.isYearly
            purchaseDataToSave.isMonthly = product.isMonthly
            purchaseDataToSave.isLifetime = product.isLifetime
            purchaseDataToSave.isModulePurchase = product.isModulePurchase
        }

        Log.d("Purchase data", "Family Plans Purchase Info to save " + purchaseDataToSave.toJson())

        //Save Purchase Data as JSON into Prefs
        PreferenceHelper.setCurrentPurchaseDataJSON(context, purchaseDataToSave.toJson())

        //Debug Purchase Data stored in Prefs
        val currentPurchaseDataJSONSaved = PreferenceHelper.getCurrentPurchaseDataJSON(context)
        Log.d("Purchase data", "Family Plans Purchase Info Saved to Prefs. Context -> " + context +" and \n Saved Purchase Data -> " + currentPurchaseDataJSONSaved)


        // Carries the resolved Product, which is the type that startPurchaseFlow expects as
        // productToPurchase.
        _state.postValue(State.StartPurchaseFlow(product))
    }

    // An explicit source overrides the billing controller's. The buy analytics event is sent on
    // the caller's thread before the flow starts, with a null gameSource sent as "". PayPal also
    // gets "", while Google receives gameSource as-is.
    fun startPurchaseFlow(activity: AppCompatActivity, productToPurchase: Product, gameSource: String?, source: SHRBillingSource? = null) {
        val billingSource = source ?: billingController.getSource()

        sendBillingProductBuyAnalyticsUseCase.execute(
            productSku = productToPurchase.sku,
            paymentMethodId = selectedPaymentProvider.id,
            source = billingSource,
            gameSource = gameSource ?: "",
        )

        callOnIO {
            // This when is used as an expression with no else, so PaymentProvider has only the
            // GOOGLE and PAYPAL values.
            val flow = when (selectedPaymentProvider) {
                PaymentProvider.GOOGLE -> googlePlayBillingFlowManager.startPurchaseProcess(activity, productToPurchase, billingSource, gameSource)
                PaymentProvider.PAYPAL -> paypalBillingFlowManager.startPurchaseProcess(activity, productToPurchase, billingSource, gameSource ?: "")
            }

            // InTransaction is posted when collection starts. Each later emission first requests
            // family members, then maps the billing state into State.
            flow.onStart {
                _state.postValue(State.InTransaction)
            }.onEach { newState ->
                familyService.requestFamilyMembers(null)
                onBillingStatusUpdated(newState)
            }.collect()
        }
    }

    // Always goes through the Google Play repository, whatever provider is selected. The restore
    // is started in onStart, so it begins only once the state flow is being collected. The
    // callback receives each raw BillingState before it is mapped.
    fun restorePurchase(callback: ((BillingState) -> Unit)? = null) {
        callOnIO {
            googlePlayBillingRepository.observeBillingState()
                .onStart {
                    googlePlayBillingRepository.restorePurchase()
                    _state.postValue(State.InTransaction)
                }.collect { newState ->
                    familyService.requestFamilyMembers(null)
                    callback?.invoke(newState)
                    onBillingStatusUpdated(newState)
                }
        }
    }

    // Has no effect unless the last load was flagged as an FTUE step.
    fun continueFtueIfNeeded(activity: FragmentActivity) {
        if (isFtueStep) {
            ftueController.nextStep(activity)
        }
    }

    // VALIDATION_PURCHASE_SUCCESSFUL maps to PurchaseSuccessful and NONCE_CREATED to
    // InTransaction. Any other status becomes Error when the mapper returns a code, otherwise
    // Idle.
    internal fun onBillingStatusUpdated(billingState: BillingState) {
        val newState = when (billingState.status) {
            BillingStatus.VALIDATION_PURCHASE_SUCCESSFUL -> State.PurchaseSuccessful
            BillingStatus.NONCE_CREATED -> State.InTransaction
            else -> billingErrorCodeMapper.fromBillingState(billingState)?.let { State.Error(it) }
                ?: State.Idle
        }

        // On success, the product source is read from the selected provider's flow manager. The
        // success analytics event is sent only when that source is non-null.
        if (newState == State.PurchaseSuccessful) {
            when (selectedPaymentProvider) {
                PaymentProvider.GOOGLE -> googlePlayBillingFlowManager.productSource?.let { source ->
                    sendBillingProductBuyAnalyticsSuccessUseCase.execute(source)
                }

                PaymentProvider.PAYPAL -> paypalBillingFlowManager.productSource?.let { source ->
                    sendBillingProductBuyAnalyticsSuccessUseCase.execute(source)
                }
            }

            // Marks a pending sign-up dialog whenever a purchase succeeds, whether or not the user
            // is registered.
            SignUpReminderPreferences.markPendingSignUpDialogForPurchase(getApplication())
        }

        _state.postValue(newState)
    }

    // Unregistered users outside FTUE are sent to InRegistrationFlow. Everyone else gets Finish.
    fun onPurchaseConfirmationShown() {
        _state.postValue(
            if (!hasUserRegisteredUseCase.execute() && !isFtueStep) {
                State.InRegistrationFlow
            } else {
                State.Finish
            },
        )
    }

    fun onRegistrationFlowFinished() {
        _state.postValue(State.Finish)
    }

    // Searches methods in cached order and returns the first product whose sku or childSkuId
    // matches. If none matches, error() throws IllegalStateException, for example for a sku whose
    // provider dropped out of the last reload.
    private fun getProductBy(paymentMethods: List<PaymentMethod>, sku: String): Product {
        return paymentMethods.firstNotNullOfOrNull { paymentMethod ->
            paymentMethod.products.firstOrNull { it.sku == sku || it.childSkuId == sku }
        } ?: error("No product with sku=$sku was found!")
    }

    companion object {
        @JvmStatic
        fun safedk_Context_startActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    // Holds one provider's resolved family, its products, and the UI models built from those
    // products in the same order. discount comes from the family, and bestValue from
    // getBestValueAmount converted to Int.
    private data class PaymentMethod(
        val paymentProvider: PaymentProvider,
        val productFamily: ProductFamily,
        val products: List<Product>,
        val productUIModels: List<ProductUIModel>,
        val discount: Int,
        val bestValue: Int
    )

    // Posted only through _state.postValue. Idle is the initial value and also what unmapped
    // billing statuses produce.
    sealed class State {
        object Idle : State()
        object InTransaction : State()
        data class Error(val code: BillingErrorCode) : State()
        data class StartPurchaseFlow(val productToPurchase: Product) : State()
        object PurchaseSuccessful : State()
        object InRegistrationFlow : State()
        object Finish : State()
    }
}
