/*
 * Starts a Google Play purchase for a Product and returns a flow of billing states for it.
 * startPurchaseProcess records the product as productSource and then returns the repository's
 * billing-state flow. The Play purchase screen is launched only when that flow starts being
 * collected. Launch params come from product details fetched through the factory. Subscriptions
 * also need an offer token, chosen using offer tags kept in preferences, while in-app products
 * need none.
 */
package com.quamelio.peak.app.flowcontroller.billing

import android.app.Activity
import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.quamelio.peak.app.model.billing.error.BillingErrorCode
import com.quamelio.peak.app.model.preferences.AppPreferences
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory
import com.quamelio.peak.domain.billing.model.BillingState
import com.quamelio.peak.domain.billing.model.BillingStatus
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.SkuType

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onStart

import net.lorlanor.peakalytics.enums.SHRBillingSource

class GooglePlayBillingFlowManager @Inject constructor(
    private val context: Context,
    private val billingClient: BillingClient,
    private val skuDetailsFactory: GoogleBillingSkuDetailsFactory,
    private val googlePlayBillingRepository: GooglePlayBillingRepository
) {

    /**
     * Replaced on every startPurchaseProcess call, so it holds only the most recent product,
     * source and gameSource, and is null until the first call.
     */
    var productSource: ProductSource? = null

    /**
     * Delegates to the repository's start.
     */
    suspend fun bind() {
        googlePlayBillingRepository.start()
    }

    fun startPurchaseProcess(
        activity: Activity,
        product: Product,
        source: SHRBillingSource?,
        gameSource: String? = ""
    ): Flow<BillingState> {
        productSource = ProductSource(product, source, gameSource)
        // onStart runs again on each new collection, so collecting the returned flow twice
        // launches the purchase screen twice. The purchase outcome itself arrives through
        // observeBillingState, not from onStart.
        return googlePlayBillingRepository.observeBillingState(source).onStart {
            val result = launchBillingFlow(product, activity)
            result?.let { emit(it) }
        }
    }

    private suspend fun launchBillingFlow(
        product: Product,
        activity: Activity
    ): BillingState? {
        val flowParams = buildFlowParams(product)
        return if (flowParams != null) {
            // Returns null so onStart emits nothing here, and the state for a launched purchase
            // comes only from the repository flow.
            billingClient.launchBillingFlow(activity, flowParams)
            null
        } else {
            PeakLog.error(
                TAG,
                IllegalStateException("Flow params are null"),
                "Could not start the purchase process"
            )
            // Reached when buildFlowParams gives null, for example when no product details or no
            // matching offer token are found. This error state is then the first value the caller
            // receives.
            BillingState(BillingStatus.GENERIC_ERROR, BillingErrorCode.PEAK_99999.code)
        }
    }

    private suspend fun buildFlowParams(
        product: Product
    ): BillingFlowParams? {
        // A null or empty details list ends here with null, which launchBillingFlow turns into the
        // generic error state.
        val productDetails = skuDetailsFactory.getProductDetails(product).productDetailsList?.firstOrNull()
            ?: return null

        val preferences = AppPreferences.getSkuAndSalePreferences(context)
        // The independent tag wins over the default one. If both are missing, activeOfferTag is
        // null and the contains check in step 1 matches no offer.
        val activeOfferTag = preferences.getString("independent_offer_tag", null) ?: preferences.getString("default_offer_tag", null)

        return when (product.skuType) {
            SkuType.SUBSCRIPTION -> {
                val offers = productDetails.subscriptionOfferDetails ?: emptyList()
                // Example: childSkuId is "monthly", activeOfferTag is "promo", and the offers are
                // a "monthly" offer tagged "newuser" and the "monthly" base plan with a null
                // offerId. Step 1 finds nothing, so step 2 selects the "newuser" offer. Each step
                // runs only when every earlier step found nothing.
                val offerToken = if (product.childSkuId.isNotEmpty()) {
                    // 1. Match child SKU with active offer tag
                    val googlePriorityOffer = offers.find { 
                        it.basePlanId == product.childSkuId && it.offerTags.contains(activeOfferTag) 
                    }
                    
                    // 2. Fallback: Match child SKU with 'newuser' tag
                    val newUserOffer = if (googlePriorityOffer == null) {
                        offers.find { it.basePlanId == product.childSkuId && it.offerTags.contains("newuser") }
                    } else googlePriorityOffer

                    // 3. Secondary Fallback: Match child SKU with 'defaultoffer' tag, or the base plan itself (no offer id)
                    val defaultOffer = if (newUserOffer == null) {
                        // An offer tagged "defaultoffer" is preferred over the bare base plan. If
                        // neither exists, selectedOffer stays null and the purchase fails with an
                        // error log.
                        offers.find { it.basePlanId == product.childSkuId && it.offerTags.contains("defaultoffer") }
                            ?: offers.find { it.basePlanId == product.childSkuId && it.offerId == null }
                    } else newUserOffer

                    val selectedOffer = defaultOffer
                    PeakLog.debug(TAG, null, "To Purchase OfferToken selection for childSkuId=${product.sku}, ${product.childSkuId} with activeOfferTag=$activeOfferTag. Offer Token: ${selectedOffer?.offerToken}")
                    PeakLog.debug(TAG, null, "Matched offer: basePlanId=${selectedOffer?.basePlanId}, offerId=${selectedOffer?.offerId}, tags=${selectedOffer?.offerTags}")

                    selectedOffer?.offerToken
                } else {
                    // No child SKU: take the first available offer
                    val fallbackOffer = offers.firstOrNull()
                    PeakLog.debug(TAG, null, "No childSkuId provided, falling back to first offer: basePlanId=${fallbackOffer?.basePlanId}, offerId=${fallbackOffer?.offerId}")
                    fallbackOffer?.offerToken
                }

                // Subscription params are built only with an offer token, so a missing token ends
                // here with null instead of a launch.
                if (offerToken != null) {
                    val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(offerToken)
                        .build()

                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(listOf(productDetailsParams))
                        .build()
                } else {
                    PeakLog.error(TAG, null, "Offer token not found for subscription SKU: ${product.sku}")
                    null
                }
            }
            SkuType.IN_APP_PURCHASE -> {
                buildInAppPurchaseFlowParams(productDetails)
            }
            else -> {
                PeakLog.error(TAG, null, "Unknown product type for SKU: ${product.sku}")
                null
            }
        }
    }

    /**
     * One-time products are launched with their details alone, and no offer token is set.
     */
    private fun buildInAppPurchaseFlowParams(
        productDetails: ProductDetails
    ): BillingFlowParams {
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
            )
            .build()
    }

    companion object {
        /**
         * Used as the tag for every log call in this manager.
         */
        const val TAG = "GooglePlayBillingFlowManager"
    }
}
