/*
 * Answers billing calls inside the process with nothing behind them. Product details are built
 * from the catalogue resource, with the price turned into micros and formatted in the device's
 * default locale. If store.properties cannot be found, the catalogue is empty and every details
 * query answers OK with an empty list.
 */
package com.android.billingclient.api

// Stand-in for Google Play Billing (com.android.billingclient:billing and billing-ktx), whose client
// talks to the Play Store app, which does not run here. Called members only. The store sells the
// products of its catalogue (store.properties beside this file) and answers their details with the
// catalogue's prices. It answers unpaid: it owns no purchase for the user, a purchase flow ends as
// cancelled by the user, and an acknowledgement finds no purchase.

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency
import java.util.Properties
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class BillingClient private constructor(private val purchasesListener: PurchasesUpdatedListener?) {

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        fun build() = BillingClient(listener)
    }

    var isReady = false
        private set

    /**
     * Marks the client ready and calls back synchronously, before startConnection returns, and
     * never reports a disconnection, unlike Play Billing, which binds to the Play Store service
     * and reports setup later.
     */
    fun startConnection(listener: BillingClientStateListener) {
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, ""))
    }

    /** The details of each asked product that the catalogue sells as the asked type. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val details = params.productList.mapNotNull { product ->
            CATALOGUE.getProperty(product.productId)?.split(Regex("\\s+"))
                ?.takeIf { it[0] == product.productType }?.let { details(product.productId, it) }
        }
        listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK, ""), details.toMutableList())
    }

    /** The purchase screen: the user can't pay here, so the flow ends as cancelled. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        Handler(Looper.getMainLooper()).post {
            purchasesListener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "No purchase in the stand-in store"), null)
        }
        return BillingResult(BillingResponseCode.OK, "")
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No purchase in the stand-in store"))
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** product id = type price currency, and for a subscription its base plan and billing period (ISO 8601). */
        private val CATALOGUE = Properties().apply {
            BillingClient::class.java.getResourceAsStream("store.properties")?.use { load(it) }
        }

        private fun details(productId: String, entry: List<String>): ProductDetails {
            val price = BigDecimal(entry[1])
            val micros = price.movePointRight(6).toLong()
            val formatted = NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(entry[2]) }.format(price)
            return if (entry[0] == ProductType.SUBS) {
                // One base plan with no offer, its price charged each period until cancelled.
                val phase = ProductDetails.PricingPhase(micros, formatted, entry[2], entry[4], 0, 1)
                val basePlan = ProductDetails.SubscriptionOfferDetails(entry[3], null, emptyList(), "$productId:${entry[3]}",
                    ProductDetails.PricingPhases(listOf(phase)))
                ProductDetails(productId, entry[0], listOf(basePlan), null)
            } else {
                ProductDetails(productId, entry[0], null, ProductDetails.OneTimePurchaseOfferDetails(micros, formatted, entry[2]))
            }
        }
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class BillingResult(val responseCode: Int, val debugMessage: String)

class ProductDetails(
    val productId: String,
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?
) {
    class SubscriptionOfferDetails(val basePlanId: String, val offerId: String?, val offerTags: List<String>,
                                   val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val priceAmountMicros: Long, val formattedPrice: String, val priceCurrencyCode: String,
                       val billingPeriod: String, val billingCycleCount: Int, val recurrenceMode: Int)

    class OneTimePurchaseOfferDetails(val priceAmountMicros: Long, val formattedPrice: String, val priceCurrencyCode: String)
}

/** A purchase as the store reports it; this store reports none. */
class Purchase(val products: List<String>, val purchaseState: Int, val isAcknowledged: Boolean, val purchaseToken: String,
               val orderId: String?, val originalJson: String, val signature: String) {
    object PurchaseState {
        const val PURCHASED = 1
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Builder internal constructor() {
        private var productList = emptyList<Product>()
        fun setProductList(productList: List<Product>) = apply { this.productList = productList }
        fun build() = QueryProductDetailsParams(productList)
    }

    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""
            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    override fun toString() = productList.joinToString { "${it.productId} (${it.productType})" }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class PendingPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun enableOneTimeProducts() = this
        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class Builder internal constructor() {
        private var list = emptyList<ProductDetailsParams>()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }

    class ProductDetailsParams private constructor(val productDetails: ProductDetails?, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            fun build() = ProductDetailsParams(productDetails, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

// billing-ktx: the suspending forms of the queries.

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    suspendCoroutine { continuation ->
        queryProductDetailsAsync(params) { result, list -> continuation.resume(ProductDetailsResult(result, list)) }
    }

/** The user's purchases of a type: the stand-in store owns none for the user. */
suspend fun BillingClient.queryPurchasesAsync(productType: String): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK, ""), emptyList())
