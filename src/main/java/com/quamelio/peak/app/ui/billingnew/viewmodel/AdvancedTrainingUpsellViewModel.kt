/*
 * Drives an upsell screen that offers the products of one product family and takes a chosen
 * product through Google Play billing. The first load call starts one collector on network
 * connectivity, and each CONNECTED status binds the billing manager and refetches the family's
 * buyable products on IO before publishing them on main. A plan card click gates on registration,
 * stores the chosen product's purchase data in preferences and posts StartPurchaseFlow.
 * startPurchaseFlow then collects the billing flow and maps each BillingState into the State
 * LiveData. The products list and the family id are shared between these steps, so load must come
 * before any click or reload.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamelio.peak.app.R
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsSuccessUseCase
import com.quamelio.peak.app.domain.billing.usecase.SendBillingProductBuyAnalyticsUseCase
import com.quamelio.peak.app.domain.user.usecase.HasUserRegisteredUseCase
import com.quamelio.peak.app.flowcontroller.billing.GooglePlayBillingFlowManager
import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController
import com.quamelio.peak.app.model.billing.PurchaseSignupConfigProvider
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.app.model.billing.mapper.BillingErrorCodeMapper
import com.quamelio.peak.app.model.billing.purchase.datatype.PurchaseInfo
import com.quamelio.peak.app.model.family.service.IFamilyService
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.app.model.preferences.SignUpReminderPreferences
import com.quamelio.peak.app.ui.BaseAndroidViewModel
import com.quamelio.peak.app.ui.login.registrationflow.RegistrationFlowActivity
import com.quamelio.peak.app.util.SHRFirebaseApp
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.domain.billing.model.BillingState
import com.quamelio.peak.domain.billing.model.BillingStatus
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.network.model.ConnectivityStatus
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase
import com.safedk.android.utils.Logger
import hotchemi.android.rate.PreferenceHelper
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import net.lorlanor.peakalytics.enums.SHRBillingSource

class AdvancedTrainingUpsellViewModel @Inject constructor(
    application: Application,
    dispatcherProvider: CoroutineDispatcherProvider,
    private val getProductFamily: GetProductFamilyUseCase,
    private val googlePlayBillingFlowManager: GooglePlayBillingFlowManager,
    private val networkConnectivityFlowUseCase: NetworkConnectivityFlowUseCase,
    private val billingErrorCodeMapper: BillingErrorCodeMapper,
    private val familyService: IFamilyService,
    private val hasUserRegisteredUseCase: HasUserRegisteredUseCase,
    private val getBuyableProductsUseCase: GetBuyableProductsUseCase,
    private val sendBillingProductBuyAnalyticsUseCase: SendBillingProductBuyAnalyticsUseCase,
    private val sendBillingProductBuyAnalyticsSuccessUseCase: SendBillingProductBuyAnalyticsSuccessUseCase,
    private val billingController: SHRBillingController,
) : BaseAndroidViewModel(application, dispatcherProvider) {

    /**
     * Set only from the first buyable product; if that product has no price, the previous value
     * stays in place.
     */
    private val _uiModel = MutableLiveData<AdvancedTrainingUIModel>()
    val uiModel: LiveData<AdvancedTrainingUIModel> = _uiModel

    /**
     * StartPurchaseFlow carries the product picked in onPlanCardClick, because startPurchaseFlow
     * needs an activity, which this class does not hold.
     */
    sealed class State {
        object Idle : State()
        object PurchaseSuccessful : State()
        object InTransaction : State()
        data class Error(val code: BillingErrorCode) : State()
        data class StartPurchaseFlow(val productToPurchase: Product) : State()
    }

    /**
     * Starts as Idle and is written with postValue from both the main and the IO paths.
     */
    private val _state = MutableLiveData<State>(State.Idle)
    val state = _state as LiveData<State>

    /**
     * True while the latest connectivity status is anything other than CONNECTED.
     */
    private val _isWaitingForConnectivity = MutableLiveData(false)
    val isWaitingForConnectivity: LiveData<Boolean>
        get() = _isWaitingForConnectivity

    /**
     * Replaced as a whole on each successful load and read by getProductBy, so a click before the
     * first load completes finds no product.
     */
    private val products = ArrayList<Product>()

    /**
     * Set by load; calling reload before any load throws UninitializedPropertyAccessException.
     */
    private lateinit var productFamilyId: String

    private var isObservingConnectivity = false

    private var lastConnectivityStatus: ConnectivityStatus? = null

    /**
     * The id is stored before the early return, so a replayed status loads the new family. If no
     * status has arrived yet, nothing is replayed, and the collector's first emission uses the new
     * id.
     */
    fun load(productFamilyId: String) {
        this.productFamilyId = productFamilyId
        if (isObservingConnectivity) {
            lastConnectivityStatus?.let { status -> callOnMain { onConnectivityStatusChange(status) } }
            return
        }
        isObservingConnectivity = true
        // The first call starts a single collector on the connectivity flow; later calls replay the
        // last status. distinctUntilChanged keeps a repeated status from triggering a second reload.
        callOnMain {
            networkConnectivityFlowUseCase.observe()
                .distinctUntilChanged()
                .collect { connectivity ->
                    lastConnectivityStatus = connectivity
                    onConnectivityStatusChange(connectivity)
                }
        }
    }

    fun reload() {
        load(productFamilyId)
    }

    /**
     * Example: the sequence CONNECTED, DISCONNECTED, CONNECTED binds and loads twice. A
     * non-CONNECTED status only raises the waiting flag and leaves the current products and
     * uiModel untouched.
     */
    private suspend fun onConnectivityStatusChange(status: ConnectivityStatus) {
        when (status) {
            ConnectivityStatus.CONNECTED -> {
                _isWaitingForConnectivity.postValue(false)
                googlePlayBillingFlowManager.bind()
                load()
            }
            else -> {
                _isWaitingForConnectivity.postValue(true)
            }
        }
    }

    /**
     * Both lookups use PaymentProvider.GOOGLE, to match the Google Play flow used for purchases.
     */
    private fun load() {
        callOnIO {
            // The list is emptied on the main thread when the family lookup returns null, and a
            // later plan card click fails in getProductBy.
            val productFamily = getProductFamily.invoke(productFamilyId, PaymentProvider.GOOGLE) ?: run {
                callOnMain { products.clear() }
                return@callOnIO
            }

            val buyableProducts = getBuyableProductsUseCase.execute(productFamily, PaymentProvider.GOOGLE)

            // The list and the LiveData are touched on main, because updateUiModel uses setValue,
            // which LiveData allows only on the main thread.
            callOnMain {
                products.clear()
                products.addAll(buyableProducts)
                updateUiModel(products, productFamily)
            }
        }
    }

    /**
     * Only the first product feeds the model. return@let leaves the model unchanged when that
     * product has no price, while a missing non-discounted price just becomes null.
     */
    private fun updateUiModel(products: List<Product>, productFamily: ProductFamily) {
        products.firstOrNull()?.let { product ->
            _uiModel.value = AdvancedTrainingUIModel(
                sku = product.sku,
                price = product.price?.amountWithCurrency ?: return@let,
                nonDiscountedPrice = product.nonDiscountedProduct?.price?.amountWithCurrency,
                discount = productFamily.discount
            )
        }
    }

    /**
     * Lazy and nullable; when null, the registration flag is not written, but the redirect still
     * happens.
     */
    private val preferences: SharedPreferences? by lazy {
        AppPreferences.getFTUEPreferences(SHRFirebaseApp.getInstance().application as Context)
    }

    fun onPlanCardClick(sku: String) {
        /**
         * Step 1: Check if the user has registered an account
         * If not, show a Toast and redirect to the registration flow
         * */
        val context = SHRFirebaseApp.getInstance().application as Context
        val shouldForceSignup = PurchaseSignupConfigProvider.shouldForceSignup()

        // Both conditions must hold, so an unregistered user can still buy when forced signup is
        // off.
        if (!hasUserRegisteredUseCase.execute() && shouldForceSignup) {
            preferences?.edit()?.putBoolean("REGISTERING_FOR_PURCHASE_FLOW", true)?.apply()
            Toast.makeText(
                context,
                context.resources.getString(R.string.billing_purchase_requires_registration),
                Toast.LENGTH_LONG
            ).show()

            val intent = Intent(context, RegistrationFlowActivity::class.java)
            // Required because the activity is started from the application context rather than
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            safedk_Context_startActivity(context, intent)
            return
        }

        // Throws IllegalStateException when the sku is not in the current list, for example after
        // a null family lookup has emptied it.
        val productBy = getProductBy(products, sku)

        /**
         * Save Module Purchase info in prefs
         */
        Log.d("Purchase data", "Module product -> $productBy")
        val purchaseInfo = PurchaseInfo()
        purchaseInfo.sku = productBy.sku
        // toString on a nullable value yields the text "null" when the price is missing, and the
        // same holds for the currency below.
        purchaseInfo.amount = productBy.price?.amount.toString()
        purchaseInfo.currency = productBy.price?.currencyCode.toString()
        purchaseInfo.isTrial = productBy.isFreeTrial
        purchaseInfo.discount = productBy.discountPercentage
        purchaseInfo.isFamily = productBy.isFamily
        purchaseInfo.isYearly = productBy.isYearly
        purchaseInfo.isMonthly = productBy.isMonthly
        purchaseInfo.isLifetime = productBy.isLifetime
        purchaseInfo.isModulePurchase = productBy.isModulePurchase
        Log.d("Purchase data", "Module purchase info to save ${purchaseInfo.toJson()}")
        val purchaseContext = SHRFirebaseApp.getInstance().application as Context
        // The data is saved before the flow is posted. The read-back that follows only feeds the
        // log line.
        PreferenceHelper.setCurrentPurchaseDataJSON(
            purchaseContext,
            purchaseInfo.toJson()
        )
        val savedPurchaseData = PreferenceHelper.getCurrentPurchaseDataJSON(purchaseContext)
        Log.d("Purchase data", "Module Purchase Info Saved to Prefs. Context -> $purchaseContext and \n Saved Purchase Data -> $savedPurchaseData")

        // postValue is used, so the StartPurchaseFlow state reaches observers on a later
        // main-thread pass.
        _state.postValue(State.StartPurchaseFlow(productBy))
    }

    fun startPurchaseFlow(activity: AppCompatActivity, productToPurchase: Product, gameSource: String, source: SHRBillingSource? = null) {
        // An explicit source wins; otherwise the billing controller's current source is used for
        // both analytics and the flow.
        val finalSource = source ?: billingController.source

        // Sent before the billing flow starts, so it is recorded whatever the purchase outcome.
        sendBillingProductBuyAnalyticsUseCase.execute(
            productSku = productToPurchase.sku,
            paymentMethodId = PaymentProvider.GOOGLE.id,
            source = finalSource,
            gameSource = gameSource
        )

        callOnIO {
            googlePlayBillingFlowManager
                .startPurchaseProcess(activity, productToPurchase, finalSource, gameSource)
                .onStart {
                    // Posted before the first BillingState, so observers see InTransaction even if
                    // the flow emits nothing.
                    _state.postValue(State.InTransaction)
                }
                .onEach { billingState ->
                    /*
                     * START FAMILY REFRESH BLOCK
                     */
                    familyService.requestFamilyMembers(null)
                    /*
                     * END FAMILY REFRESH BLOCK
                     */
                    onBillingStatusUpdated(billingState)
                }
                .collect()
        }
    }

    /**
     * Example: NONCE_CREATED gives InTransaction; a status the mapper turns into a code gives
     * Error(code); a status it maps to null gives Idle.
     */
    private fun onBillingStatusUpdated(billingState: BillingState) {
        val newState = when (billingState.status) {
            BillingStatus.VALIDATION_PURCHASE_SUCCESSFUL -> State.PurchaseSuccessful
            BillingStatus.NONCE_CREATED -> State.InTransaction
            else -> {
                val errorCode = billingErrorCodeMapper.fromBillingState(billingState)
                if (errorCode != null) State.Error(errorCode) else State.Idle
            }
        }

        if (newState == State.PurchaseSuccessful) {
            // Success analytics are sent only when the manager has a product source, while the
            // signup reminder is marked on every success.
            googlePlayBillingFlowManager.productSource?.let {
                sendBillingProductBuyAnalyticsSuccessUseCase.execute(it)
            }
            SignUpReminderPreferences.markPendingSignUpDialogForPurchase(getApplication<Application>())
        }

        // Several posts made before main runs collapse into the latest one, so an observer may
        // miss short-lived states such as InTransaction.
        _state.postValue(newState)
    }

    /**
     * Linear search that returns the first match when skus repeat.
     */
    private fun getProductBy(productsList: List<Product>, sku: String): Product {
        return productsList.firstOrNull { it.sku == sku }
            ?: throw IllegalStateException("No product with sku=$sku was found!")
    }

    companion object {
        // Starts the activity through the SafeDK-instrumented call path; a null intent is ignored.
        @JvmStatic
        fun safedk_Context_startActivity(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
