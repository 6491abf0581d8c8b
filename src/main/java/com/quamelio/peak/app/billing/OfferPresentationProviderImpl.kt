package com.quamelio.peak.app.billing

import com.android.billingclient.api.ProductDetails
import com.quamelio.peak.app.model.billing.PreferredSkuUtils
import com.quamelio.peak.data.billing.remote.google.GoogleBillingSkuDetailsFactory
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.offer.OfferPresentation
import com.quamelio.peak.domain.billing.offer.OfferPresentationProvider
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

/**
 * Resolves the presentation (trial, discount and price) of a purchase offer.
 *
 * Steps:
 *  1. Load the product family.
 *  2. Load the buyable products for the family.
 *  3. Pick one product: via [PreferredSkuUtils.selectProductForPreferredDays] when
 *     [preferredDays] is set, otherwise the first one. Load its `ProductDetails` with
 *     [GoogleBillingSkuDetailsFactory.getProductDetails].
 *  4. Find the `SubscriptionOfferDetails` whose `offerTags` contain the offer's tag and whose
 *     `basePlanId` matches the product's child SKU.
 *  5. Build the [OfferPresentation] from the pricing phases:
 *       - free pricing phases (priceAmountMicros == 0) are summed → trialDays
 *       - cheapest priced phase → priceMicros, first phase → currencyCode
 *       - highest vs lowest priced phase → discountPercent
 */
class OfferPresentationProviderImpl @Inject constructor(
        private val getProductFamily: GetProductFamilyUseCase,
        private val getBuyableProductsUseCase: GetBuyableProductsUseCase,
        private val skuDetailsFactory: GoogleBillingSkuDetailsFactory
) : OfferPresentationProvider {

    override suspend fun resolveOffer(
            familyId: String,
            preferredDays: Int?,
            offerTag: String?
    ): OfferPresentation? {
        // Without a tag no offer can match, so no family or product lookups are made.
        if (offerTag.isNullOrBlank()) return null

        val family = getProductFamily(familyId, PaymentProvider.GOOGLE) ?: return null
        val products = getBuyableProductsUseCase.execute(family, PaymentProvider.GOOGLE)

        val product: Product? = if (preferredDays != null) {
            PreferredSkuUtils.selectProductForPreferredDays(products, preferredDays)
        } else {
            products.firstOrNull()
        }

        if (product == null) return null

        // Only the first returned ProductDetails is used; a null or empty list gives no offer.
        val skuDetails: ProductDetails = skuDetailsFactory.getProductDetails(product)
                .productDetailsList
                ?.firstOrNull() ?: return null

        // An empty childSkuId accepts any base plan. The first offer passing both checks wins, so
        // list order decides among several matches.
        val offerDetails: ProductDetails.SubscriptionOfferDetails = skuDetails
                .subscriptionOfferDetails
                ?.firstOrNull { details ->
                    (product.childSkuId.isEmpty() || details.basePlanId == product.childSkuId) &&
                            offerTag in details.offerTags
                } ?: return null

        val paymentPhases: List<ProductDetails.PricingPhase> = offerDetails
                .pricingPhases
                .pricingPhaseList
                .orEmpty()

        val recurringPhase = paymentPhases.firstOrNull()
        val currency = recurringPhase?.priceCurrencyCode

        // Free phases add up, e.g. "P1W" once plus "P1M" twice is 7 + 60 = 67 days. A zero sum,
        // including unparsable periods, becomes null.
        val trialDays: Int? = paymentPhases
                .filter { it.priceAmountMicros == 0L }
                .sumOf { periodToDays(it.billingPeriod, it.billingCycleCount) }
                .takeIf { it > 0 }

        val recurringPrices = paymentPhases
                .filter { it.priceAmountMicros > 0L }
                .map { it.priceAmountMicros }

        val maxRecurring = recurringPrices.maxOrNull()
        val minRecurring = recurringPrices.minOrNull()
        // Needs two distinct priced amounts; a single priced phase gives no discount.
        val discounted = maxRecurring != null && minRecurring != null && minRecurring < maxRecurring

        // Example: max 9,990,000 and min 4,990,000 micros give 5,000,000 × 100 / 9,990,000 =
        // 50.05, rounded half up to 50.
        val discountPercent = if (discounted) {
            val denom = maxRecurring!!
            BigDecimal(denom).subtract(BigDecimal(minRecurring!!))
                    .multiply(BigDecimal(100))
                    .divide(BigDecimal(denom), 0, RoundingMode.HALF_UP)
                    .toInt()
        } else {
            null
        }

        // A trial without a discount is presented as free
        val priceMicros = if (discountPercent == null && trialDays != null) 0L else minRecurring

        return OfferPresentation(
                trialDays = trialDays,
                discountPercent = discountPercent,
                amountMicros = priceMicros,
                currencyCode = currency
        )
    }

    /**
     * Years count as 365 days and months as 30; a null cycle count means one cycle.
     */
    private fun periodToDays(periodString: String?, billingCycleCount: Int?): Int {
        if (periodString.isNullOrBlank()) return 0
        val cycles = billingCycleCount ?: 1
        // The whole string must match, so lowercase or time parts such as "PT1H" yield 0 days.
        val period = PERIOD_REGEX.matchEntire(periodString) ?: return 0
        val years = period.groupValues[1].toIntOrNull() ?: 0
        val months = period.groupValues[2].toIntOrNull() ?: 0
        val weeks = period.groupValues[3].toIntOrNull() ?: 0
        val days = period.groupValues[4].toIntOrNull() ?: 0
        return (years * 365 + months * 30 + weeks * 7 + days) * cycles
    }

    private companion object {
        // ISO-8601 period subset: P[nY][nM][nW][nD].
        val PERIOD_REGEX = Regex("""P(?:(\d+)Y)?(?:(\d+)M)?(?:(\d+)W)?(?:(\d+)D)?""")
    }
}
