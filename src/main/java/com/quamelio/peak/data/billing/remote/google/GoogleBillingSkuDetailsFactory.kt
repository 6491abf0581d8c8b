package com.quamelio.peak.data.billing.remote.google

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.data.billing.extensions.toBillingType
import com.quamelio.peak.domain.product.model.Product
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

class GoogleBillingSkuDetailsFactory @Inject constructor(
    private val billingClient: BillingClient
) {

    /**
     * The cache sits in the companion, so every instance shares it for the life of the process;
     * the concurrent map allows reads and writes from different threads.
     */
    companion object {
        private const val tag = "GoogleBillingSkuDetailsFactory"
        /**
         * Prepended only to combined ids that include a base plan.
         */
        private const val PRODUCT_IDS_PREFIX = "com.android.peak."
        // Cache of ProductDetails by productId
        private val detailsByProductId = ConcurrentHashMap<String, ProductDetails>()
    }

    suspend fun getProductDetails(product: Product): ProductDetailsResult {
        return getProductDetails(listOf(product), product.skuType.toBillingType())
    }


    /**
     * Every product is queried with the one productType given, so one call should not mix
     * subscription and in-app products.
     */
    suspend fun getProductDetails(
        products: List<Product>,
        productType: String
    ): ProductDetailsResult {
        // Build one query entry per product with the given product type
        val base = QueryProductDetailsParams.newBuilder()
        val prodList = products.map { p ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(p.sku)
                .setProductType(productType)
                .build()
        }
        val params = base.setProductList(prodList).build()
        val result = billingClient.queryProductDetails(params)
        PeakLog.debug(tag, message = "Product Detail params = $params & result = $result")
        // Cache ProductDetails for later base-plan/offer lookups
        primeCache(result.productDetailsList)

        // Log price for each product's base plan (subscription product offers only)
        result.productDetailsList?.forEach { pd ->
            pd.subscriptionOfferDetails?.forEach { offer ->
                // Only log prices for the plans we actually requested
                val matches = products.any { it.childSkuId == offer.basePlanId }
                if (matches) {
                    val basePlanId = offer.basePlanId
                    // Logs the first pricing phase, which may be an introductory one rather than
                    // the recurring price.
                    val priceText = offer.pricingPhases.pricingPhaseList?.firstOrNull()?.formattedPrice
                    PeakLog.debug(tag, message = "Base Plan ID = $basePlanId, Price = $priceText")
                }
            }
        }
        return result
    }

    // Resolve offerId from cached ProductDetails for the given productId/basePlanId and tag
    fun findOfferIdByTag(productId: String, basePlanId: String, offerTag: String?): String? {
        // Null when the product was never queried here, has no subscription offers, or no offer
        // matches.
        val pd = detailsByProductId[productId] ?: return null
        val offers = pd.subscriptionOfferDetails ?: return null
        val match = offers.firstOrNull { offer ->
            offer.basePlanId == basePlanId && offer.offerTags.contains(offerTag)
        }
        return match?.offerId
    }

    // Store entries in the cache for later lookups
    fun primeCache(details: List<ProductDetails>?) {
        // A later entry for the same productId replaces the earlier one; nothing is evicted.
        details?.forEach { pd ->
            detailsByProductId[pd.productId] = pd
        }
    }

    /**
     * Build combined Play item IDs: "com.android.peak.productId|basePlanId[|offerId]",
     * or the plain productId when there is no base plan.
     * Skips cached offer lookups when offerTag is null/empty.
     */
    fun buildItemIds(
        basePlans: List<BasePlanEntry>,
        offerTag: String?
    ): List<String> {
        // Example: productId p1 with base plan m1 and offer o1 found gives
        // com.android.peak.p1|m1|o1; with no offer found it gives com.android.peak.p1|m1.
        return basePlans.map { entry ->
            val bp = entry.basePlanId
            if (bp.isNullOrEmpty()) return@map entry.productId

            val offerId = if (offerTag.isNullOrEmpty()) null
            else findOfferIdByTag(entry.productId, bp, offerTag)

            if (!offerId.isNullOrEmpty()) "${PRODUCT_IDS_PREFIX}${entry.productId}|$bp|$offerId"
            else "${PRODUCT_IDS_PREFIX}${entry.productId}|$bp"
        }
    }

    data class BasePlanEntry(
        // Play product id
        val productId: String,
        // Play base plan id
        val basePlanId: String?,
        val durationDays: Int
    )

}
