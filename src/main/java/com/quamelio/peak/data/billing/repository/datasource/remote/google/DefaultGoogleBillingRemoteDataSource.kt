/*
 * Connects to Google Play Billing, prices the app's products from Play product details, and turns
 * Play purchases into validation data for the backend. Purchase results arrive through an
 * unbounded channel. Both the listener collection started at construction and restorePurchase feed
 * it through onPurchasesUpdated, and connectToPlayBillingService hands it out as a flow.
 * getDetailsForProducts queries details grouped by sku type and drops products Play does not
 * offer. It then prices the rest through findAndSetPriceToProduct, which defers to selectOffer
 * when a base plan has several offers. selectOffer ranks offers partly by tags kept in shared
 * preferences.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.google

import android.app.Application
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.queryPurchasesAsync
import com.quamelio.peak.common.android.util.analytics.TransactionAnalyticsUtil
import com.quamelio.peak.common.android.util.location.LocationUtils
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider
import com.quamelio.peak.data.billing.extensions.canBeAcknowledged
import com.quamelio.peak.data.billing.extensions.isOk
import com.quamelio.peak.data.billing.extensions.startConnection
import com.quamelio.peak.data.billing.extensions.toBillingType
import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory
import com.quamelio.peak.data.billing.repository.datasource.remote.GoogleBillingRemoteDataSource
import com.quamelio.peak.domain.billing.model.BillingStatus
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.remote.google.model.GoogleValidationPurchaseData
import com.quamelio.peak.domain.billing.remote.google.model.GoogleValidationPurchaseData.Failure
import com.quamelio.peak.domain.product.model.Price
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily
import com.quamelio.peak.domain.product.model.SkuDuration
import com.quamelio.peak.domain.product.model.SkuType
import com.quamelio.peak.domain.product.usecase.GetProductUseCase
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.math.BigDecimal
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Each purchase handed to onPurchasesUpdated is acknowledged and then emitted as exactly one
 * channel item, either success or failure.
 */
internal class DefaultGoogleBillingRemoteDataSource @Inject constructor(
    private val application: Application,
    private val billingClient: BillingClient,
    private val skuDetailsFactory: GoogleBillingSkuDetailsFactory,
    private val getProduct: GetProductUseCase,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider,
    private val defaultPurchaseUpdatedListener: DefaultPurchaseUpdatedListener,
    @Named("CoroutineScopeForClass") private val coroutineScope: CoroutineScope,
) : GoogleBillingRemoteDataSource {

    /**
     * restorePurchase replaces this with a fresh instance that carries the number of purchases it
     * found.
     */
    override var validationTransaction: ValidationTransaction = ValidationTransaction()

    /**
     * Stays ConnectTry until the first connectToPlayBillingService call finishes, so isError
     * reports false until then.
     */
    private var conntectStatus: ConnectStatus = ConnectStatus.ConnectTry

    enum class ConnectStatus {
        ConnectTry, ConnectSuccess, ConnectFailed,
    }

    companion object {
        private const val TAG = "GooglePlayBillingDataSource"
        /**
         * The payload key and value are added to the purchase JSON only for in-app products in
         * toGoogleValidationData.
         */
        private const val DEVELOPER_PAYLOAD_KEY = "developerPayload"
        private const val DEVELOPER_PAYLOAD_IN_APP = "inapp"
        /**
         * These two keys are read from the "skuAndSalePreferences" shared preferences by
         * selectOffer.
         */
        private const val DEFAULT_OFFER_TAG = "default_offer_tag"
        private const val INDEPENDENT_OFFER_TAG = "independent_offer_tag"
    }

    /**
     * Unlimited capacity means trySend never fails for lack of room, and results are buffered
     * until someone collects the flow.
     */
    internal val validationDataChannel = Channel<Result<GoogleValidationPurchaseData>>(Channel.UNLIMITED)

    /**
     * Collection starts as soon as the object is built and lasts as long as the injected scope.
     * Listener updates are therefore forwarded whether or not connectToPlayBillingService has been
     * called.
     */
    init {
        coroutineScope.launch {
            defaultPurchaseUpdatedListener.observe().onEach { updatePurchase ->
                onPurchasesUpdated(updatePurchase.billingResult, updatePurchase.purchases)
            }.collect()
        }
    }

    override fun isReady(): Boolean = billingClient.isReady

    /**
     * This is true only after a connection attempt ended without success. It is false both while
     * connecting and after success.
     */
    override fun isError(): Boolean = conntectStatus == ConnectStatus.ConnectFailed

    /**
     * Each call resets the status, connects if needed, refreshes the stored currency code, and
     * then returns a flow over the same shared channel. Because receiveAsFlow delivers each value
     * to a single collector, two collectors would split the results between them.
     */
    override suspend fun connectToPlayBillingService(): Flow<Result<GoogleValidationPurchaseData>> {
        conntectStatus = ConnectStatus.ConnectTry

        val isBillingConnected = if (billingClient.isReady) {
            PeakLog.warning(TAG, message = "Billing client is already connected")
            true
        } else {
            // The retry count and the final Boolean come from RetryPolicy. The block treats any
            // non-null result from startConnection as connected, whatever its response code.
            RetryPolicy.connectionRetryPolicy {
                val billingResult = billingClient.startConnection()

                billingResult != null
            }
        }

        conntectStatus = if (isBillingConnected) ConnectStatus.ConnectSuccess else ConnectStatus.ConnectFailed

        // Fetch default product for currency code
        fetchDefaultProductForCurrencyCode()
        return validationDataChannel.receiveAsFlow()
    }

    /**
     * Non-discounted variants are queried along with the main products so they can be priced too,
     * but only the family's main products can appear in the returned list.
     */
    override suspend fun getDetailsForProducts(productFamily: ProductFamily): List<Product> {
        // Retrieve all products (including non-discounted products)
        val allProducts = productFamily.products + productFamily.products.mapNotNull { product ->
            product.nonDiscountedProduct
        }

        // Query product details from Google Play
        val productDetails: List<ProductDetails> = allProducts.retrieveProductDetails()

        // Filter logic by checking from google play (avoid unavailable products):
        val filteredProducts = productFamily.products.filter { product ->
            val matchingDetails = productDetails.firstOrNull { it.productId.equals(product.sku, ignoreCase = true) }
                ?: return@filter false // Skip if no matching details

            // Subscriptions must expose at least one offer. In-app products pass as soon as Play
            // returns details for them.
            if (matchingDetails.productType == BillingClient.ProductType.SUBS) {
                val subscriptionDetails = matchingDetails.subscriptionOfferDetails.orEmpty()

                // Validate product childSkuId
                if (subscriptionDetails.isEmpty()) {
                    return@filter false // Skip if no subscriptions available
                }
                // An empty childSkuId accepts any base plan. A non-empty one must match a
                // basePlanId exactly, because this comparison, unlike the sku comparison, is
                // case-sensitive.
                if (product.childSkuId.isNotEmpty() && subscriptionDetails.none { it.basePlanId == product.childSkuId }) {
                    return@filter false // Skip if childSkuId does not match
                }
            }
            true // Include valid products
        }

        // Update with details products
        var freeTrialPeriod: String = ""
        // freeTrialPeriod is shared across iterations. A product with a childSkuId overwrites it,
        // and later products without one copy the last value. For example, with [A with a child
        // sku and a 'P1W' free phase, B without], B also gets 'P1W', while a product placed before
        // A gets "".
        val resolvedProducts = filteredProducts.map { product ->
            val matchingDetails = productDetails.firstOrNull { it.productId.equals(product.sku, ignoreCase = true) }

            val updatedProduct = when {
                // empty childSkuId - [non-discounted]
                product.childSkuId.isEmpty() -> {
                    // The attached non-discounted product is priced from its base plan rather than
                    // from a promotional offer.
                    val nonDiscountedProdCopy =
                        product.nonDiscountedProduct?.let { findAndSetPriceToProduct(productDetails, it, true) }

                    findAndSetPriceToProduct(productDetails, product).copy(
                        freeTrialPeriod = freeTrialPeriod,
                        nonDiscountedProduct = nonDiscountedProdCopy,
                    )
                }
                // has value at childSkuId - [is-discounted]
                else -> {
                    // The first zero-priced phase of the chosen offer gives the trial period. If
                    // there is no offer or no free phase, the period becomes "".
                    val offerDetails = selectOffer(matchingDetails, product)
                    // The free phase of the offer defines the trial period
                    freeTrialPeriod = offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull { it.priceAmountMicros == 0L }?.billingPeriod ?: ""

                    // The non-discounted copy is this same product priced from its base plan, and
                    // it exists only when selectOffer found an offer.
                    val nonDiscountedProdCopy = if (offerDetails != null) {
                        findAndSetPriceToProduct(productDetails, product, true)
                    } else {
                        null
                    }
                    findAndSetPriceToProduct(productDetails, product).copy(
                        freeTrialPeriod = freeTrialPeriod,
                        nonDiscountedProduct = nonDiscountedProdCopy,
                    )
                }
            }
            updatedProduct
        }

        return resolvedProducts
    }

    /**
     * The ranking is an offer tagged with the stored preference tag, then 'newuser', then
     * 'defaultoffer', and finally the base plan, each restricted to the product's childSkuId. The
     * non-discounted path skips all tagged offers and returns the base plan only.
     */
    private fun selectOffer(
        productDetail: ProductDetails?,
        product: Product,
        isForNonDiscountedProduct: Boolean = false,
    ): ProductDetails.SubscriptionOfferDetails? {
        val subscriptionOfferDetails = productDetail?.subscriptionOfferDetails.orEmpty()
        val sharedPref = application.getSharedPreferences("skuAndSalePreferences", Context.MODE_PRIVATE)
        val independentOfferTagRmp = sharedPref.getString(INDEPENDENT_OFFER_TAG, null)
        val defaultOfferTagRmp = sharedPref.getString(DEFAULT_OFFER_TAG, null)

        // An independent tag overrides the default one. For example, if both 'summer' and 'spring'
        // are stored, only 'summer' is searched. If neither is stored, the first tier is skipped.
        val selectedOfferTag = independentOfferTagRmp ?: defaultOfferTagRmp

        val selectedNewUserOffer =
            subscriptionOfferDetails.firstOrNull { it.basePlanId == product.childSkuId && "newuser" in it.offerTags }

        val selectedIndependentOffer =
            selectedOfferTag?.let { tag -> subscriptionOfferDetails.firstOrNull { it.basePlanId == product.childSkuId && tag in it.offerTags } }

        val selectedDefaultOffer =
            subscriptionOfferDetails.firstOrNull { it.basePlanId == product.childSkuId && "defaultoffer" in it.offerTags }

        val selectedBasePlan =
            if (product.childSkuId.isNotEmpty()) subscriptionOfferDetails.firstOrNull { it.basePlanId == product.childSkuId && it.offerId == null } else null

        return if (isForNonDiscountedProduct) {
            selectedBasePlan
        } else {
            selectedIndependentOffer ?: selectedNewUserOffer ?: selectedDefaultOffer ?: selectedBasePlan
        }
    }

    override fun acknowledgePurchase(purchase: Purchase) {
        // When the purchase cannot be acknowledged, the method only logs and returns, and the
        // acknowledgement API is not called.
        if (!purchase.canBeAcknowledged) {
            PeakLog.debug(
                TAG, message = "Cannot acknowledge purchase: ${purchase.products.first()} -> purchaseState = ${purchase.purchaseState}" +
                    "-> isAcknowledged = ${purchase.isAcknowledged}",
            )
            return
        }

        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        PeakLog.debug(TAG, message = "Acknowledging purchase: ${purchase.products.first()}")
        // The callback runs asynchronously and its result is not passed back to the caller. A
        // successful acknowledgement clears the stored transaction analytics info, while a failed
        // one only logs.
        billingClient.acknowledgePurchase(params) { billingResult ->
            val purchaseStatus = if (billingResult.isOk()) "" else " not"
            val transAnalyticsUtil = TransactionAnalyticsUtil(application.applicationContext)

            if (billingResult.isOk()) {
                transAnalyticsUtil.resetTransactionInfo()
                PeakLog.debug(
                    "PhoenixAnalyticsProvider",
                    message = "Purchase has$purchaseStatus been acknowledged! So, Done Reset the current TransactionInfo = ${transAnalyticsUtil.getCurrentTransactionInfo()}",
                )
            }

            PeakLog.debug(
                TAG, message = "Purchase has$purchaseStatus been acknowledged -> " +
                    "${billingResult.responseCode} - ${billingResult.debugMessage}",
            )
        }
    }

    /**
     * Subscription purchases are queried first, then in-app purchases, and both go into one list
     * that is passed to onPurchasesUpdated. Only the in-app query's result code decides between
     * success and failure. If both queries return OK with no purchases, a single
     * NO_PURCHASED_RECORD failure is emitted.
     */
    override suspend fun restorePurchase() {
        val purchaseList = mutableListOf<Purchase>()
        val subPurchasesResult = billingClient.queryPurchasesAsync(BillingClient.ProductType.SUBS)
        purchaseList.addAll(subPurchasesResult.purchasesList)

        val iapPurchasesResult = billingClient.queryPurchasesAsync(BillingClient.ProductType.INAPP)
        purchaseList.addAll(iapPurchasesResult.purchasesList)

        // The count is set before the purchases are processed, so it is already in place when the
        // results reach the channel.
        validationTransaction = ValidationTransaction(countPurchases = purchaseList.size)
        // requireNotNull throws IllegalArgumentException here if the in-app result has no billing
        // result.
        onPurchasesUpdated(requireNotNull(iapPurchasesResult.billingResult), purchaseList)
    }

    /**
     * The work runs on the IO dispatcher inside the injected scope, so the caller returns before
     * anything is sent. Acknowledgement is requested for every purchase before any of them is
     * converted.
     */
    internal fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        coroutineScope.launch(coroutineDispatcherProvider.io) {
            if (billingResult.isOk()) {
                if (!purchases.isNullOrEmpty()) {
                    purchases.forEach { acknowledgePurchase(it) }
                    val responsePayloadList = purchases.map { purchase -> purchase.toGoogleValidationData() }
                    // trySend results are ignored. With unlimited capacity they can only fail if
                    // the channel has been closed.
                    responsePayloadList.forEach { validationDataChannel.trySend(it) }
                } else {
                    // An OK result with a null or empty purchase list becomes NO_PURCHASED_RECORD,
                    // carrying the fixed code 20001 instead of Play's response code.
                    val failure = Failure(BillingStatus.NO_PURCHASED_RECORD, billingResult.debugMessage, 20001)
                    PeakLog.info(TAG, message = failure.message)
                    validationDataChannel.trySend(Result.error(failure))
                }
            } else {
                // Any non-OK result is mapped to a BillingStatus and keeps Play's own response
                // code and debug message.
                val failure = Failure(billingResult.mapToBillingError(), billingResult.debugMessage, billingResult.responseCode)
                PeakLog.info(TAG, message = failure.message)
                validationDataChannel.trySend(Result.error(failure))
            }
        }
    }

    /**
     * Only the first product id of the purchase is looked up. A product that is unknown for the
     * Google provider gives GENERIC_ERROR with a 'not available' message.
     */
    internal fun Purchase.toGoogleValidationData(): Result<GoogleValidationPurchaseData> {
        val sku = products.first()
        val jsonObject = Gson().fromJson(originalJson, JsonObject::class.java)
        val product = getProduct(sku, PaymentProvider.GOOGLE)
        if (product == null) {
            val message = "Product $sku not available."
            val failure = Failure(BillingStatus.GENERIC_ERROR, message)
            return Result.Error(failure)
        } else if (product.skuType == SkuType.IN_APP_PURCHASE) {
            jsonObject.addProperty(DEVELOPER_PAYLOAD_KEY, DEVELOPER_PAYLOAD_IN_APP)
        }

        // A null orderId throws a NullPointerException here. It is caught and turned into a
        // GENERIC_ERROR failure below.
        val result: Result<GoogleValidationPurchaseData> = try {
            Result.success(
                GoogleValidationPurchaseData(
                    purchaseData = jsonObject.toString(),
                    purchaseTid = orderId!!,
                    purchaseSignature = signature,
                ),
            )
        } catch (e: Throwable) {
            Result.error(e)
        }

        // Any thrown exception is reduced to a GENERIC_ERROR failure that keeps the exception
        // message, or "" if there is none.
        return when (result) {
            is Result.Error -> Result.error(Failure(BillingStatus.GENERIC_ERROR, result.exception.message ?: ""))
            is Result.Success -> result
        }
    }

    /**
     * The method returns a copy carrying a Price built from the matching details, or the product
     * unchanged when there are no details or no pricing data. Matching by sku ignores case, just
     * as in getDetailsForProducts.
     */
    private fun findAndSetPriceToProduct(productDetails: List<ProductDetails>, product: Product, isForNonDiscountedProduct: Boolean = false): Product {
        val matchingProductDetails = productDetails.firstOrNull { it.productId.equals(product.sku, ignoreCase = true) }

        // Process price details:
        matchingProductDetails?.let { details ->
            if (details.productType == BillingClient.ProductType.SUBS) {
                // Handle subscription products:
                val subscriptionOfferDetails = details.subscriptionOfferDetails
                // When there is no childSkuId, the first offer is used. A non-discounted request
                // uses its base plan, falling back to the first offer. A childSkuId whose base
                // plan has offers defers to selectOffer. Otherwise the first entry for that base
                // plan is used, falling back to the first offer.
                val selectedOfferDetails = when {
                    // No subscriptionOfferDetails
                    subscriptionOfferDetails == null -> null
                    isForNonDiscountedProduct && product.childSkuId.isNotEmpty() -> subscriptionOfferDetails.firstOrNull {
                        (it.basePlanId == product.childSkuId) && (it.offerId == null)
                    } ?: subscriptionOfferDetails.firstOrNull()
                    // Multiple offers - selectOffer
                    product.childSkuId.isNotEmpty() -> subscriptionOfferDetails.any { it ->
                        (it.basePlanId == product.childSkuId) && (it.offerId != null)
                    }.let { hasOfferId ->
                        if (!hasOfferId) {
                            subscriptionOfferDetails.firstOrNull { it.basePlanId == product.childSkuId }
                                ?: subscriptionOfferDetails.firstOrNull()
                        } else {
                            selectOffer(details, product, isForNonDiscountedProduct)
                        }
                    }
                    // Base-Plan
                    else -> subscriptionOfferDetails.firstOrNull()
                }
                // Play lists phases in billing order. For example, with phases [free P1W, 4.99
                // P1M, 9.99 P1M], amount comes from the free phase, introductoryPrice shows 4.99,
                // and the base price fields show 9.99.
                val pricingPhaseList = selectedOfferDetails?.pricingPhases?.pricingPhaseList

                pricingPhaseList?.firstOrNull()?.also { pricingPhase ->
                    val price = Price(
                        amount = BigDecimal(Price.fromMicroAmount(pricingPhase.priceAmountMicros).toString()),
                        amountWithCurrencyOrg = pricingPhase.formattedPrice,
                        currencyCode = pricingPhase.priceCurrencyCode,
                        introductoryPrice = pricingPhaseList.getOrNull(1)?.formattedPrice ?: "",
                        basePriceAmount = pricingPhaseList.lastOrNull()?.let { BigDecimal(Price.fromMicroAmount(it.priceAmountMicros).toString()) },
                        basePriceAmountWithCurrency = pricingPhaseList.lastOrNull()?.formattedPrice,
                        billingPeriod = pricingPhase.billingPeriod,
                        recurrenceMode = pricingPhase.recurrenceMode,
                        billingCycleCount = pricingPhase.billingCycleCount,
                    )
                    // A free first phase with a billing period writes the trial period into the
                    // passed-in product as well as the returned copy, so the caller's object is
                    // changed too.
                    if (price.amount.toInt() == 0 && !price.billingPeriod.isNullOrEmpty()) {
                        product.freeTrialPeriod = price.billingPeriod.toString()
                    }
                    // This return leaves findAndSetPriceToProduct itself. Without a first pricing
                    // phase, execution falls through and the product is returned unpriced.
                    return product.copy(
                        freeTrialPeriod = product.freeTrialPeriod,
                        price = price,
                    )
                }
            } else {
                // Handle one-time purchases:
                val oneTimePurchase = details.oneTimePurchaseOfferDetails
                // One-time products have a single price, so no introductory, base or
                // billing-period fields are set.
                oneTimePurchase?.also { details ->
                    val price = Price(
                        amount = BigDecimal(Price.fromMicroAmount(details.priceAmountMicros).toString()),
                        amountWithCurrencyOrg = details.formattedPrice,
                        currencyCode = details.priceCurrencyCode,
                        introductoryPrice = "",
                    )
                    return product.copy(
                        price = price,
                    )
                }
            }
        }
        return product
    }

    @Suppress("ComplexMethod") // ktlint(complex-method)
    internal fun BillingResult.mapToBillingError(): BillingStatus = when (responseCode) {
        BillingClient.BillingResponseCode.USER_CANCELED -> {
            BillingStatus.USER_CANCELLED
        }
        BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
            BillingStatus.ITEM_ALREADY_OWNED
        }
        else -> {
            BillingStatus.GENERIC_ERROR
        }
    }

    /**
     * The method asks Play for the sku 'test' as an in-app product and stores the currency of its
     * first subscription pricing phase. When any link in that chain is missing, the stored
     * currency code is left as it was.
     */
    override suspend fun fetchDefaultProductForCurrencyCode() {
        val testSku = "test"
        val productToRequest = listOf(Product(testSku, testSku, SkuDuration.UNKNOWN, SkuType.IN_APP_PURCHASE, 0, "", ""))
        val productDetails: List<ProductDetails> = productToRequest.retrieveProductDetails()

        productDetails.find { it.productId.equals(testSku, ignoreCase = true) }
            ?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode
            ?.let { currencyCode ->
                LocationUtils.storeCurrencyCode = currencyCode
            }
    }

    /**
     * Products are grouped by sku type because each factory query takes a single billing type, so
     * there is one request per distinct type. A null details list counts as empty, and the groups
     * are concatenated in first-seen order.
     */
    private suspend fun List<Product>.retrieveProductDetails(): List<ProductDetails> = groupBy { it.skuType }
        .map { (skuType, productList) ->
            skuDetailsFactory.getProductDetails(productList, skuType.toBillingType()).productDetailsList.orEmpty()
        }
        .flatten()
}
