/*
 * Describes a parcelable purchasable product and derives display values from its fields: a
 * formatted price, a lifetime flag and a whole-percent discount.
 */
package com.quamelio.peak.data.fordomain.product

import com.quamelio.peak.common.android.util.extensions.format
import org.parceler.Parcel
import org.parceler.ParcelConstructor
import kotlin.math.roundToInt

@Parcel(Parcel.Serialization.BEAN)
data class Product @ParcelConstructor constructor(
    val sku: String,
    val childPlanSkuId: String = "",
    val title: String,
    val price: Float = 0.0f,
    val skuDuration: SkuDuration,
    val type: SkuType,
    val nonDiscountedPrice: Float = 0.0f,
    val priceWithCurrency: String = "",
    val displayPrice: String = "",
    val nonDiscountedPriceWithCurrency: String = "",
    val introductoryPrice: String = "",
    val trialPeriod: String = "",
    val currency: String = "",
    val months: Int,
    val variation: String,
    val skuMapping: List<SkuMapping>? = null
) {
    companion object {
        private const val NUMBER_OF_MONTHS = 12
        private const val MAX_NUMBER_OF_MONTHS = 9999
        private const val MAX_COMPUTED_DISCOUNT = 100

        fun formatPrice(
            currency: String,
            skuDuration: SkuDuration,
            rawPrice: Float
        ): String {
            // Yearly subscriptions are shown as a monthly price
            val price = when (skuDuration) {
                // A yearly raw price of 60.0 becomes 5.0 per month.
                SkuDuration.SUBSCRIPTION_YEARLY -> rawPrice / NUMBER_OF_MONTHS
                else -> rawPrice
            }

            // If formatting throws IllegalArgumentException, plain float text such as "5.0" is
            // returned instead.
            return try {
                price.format(currency)
            } catch (e: IllegalArgumentException) {
                price.toString()
            }
        }
    }

    /**
     * A LIFETIME duration or exactly 9999 months both count as lifetime.
     */
    val isLifetime: Boolean
        get() = skuDuration === SkuDuration.LIFETIME ||
            months == MAX_NUMBER_OF_MONTHS

    val computedDiscount: Int
        get() {
            val nonDiscountedPriceValue = nonDiscountedPrice
            // Zero means there is no reference price, and returning 0 also avoids dividing by
            // zero.
            if (nonDiscountedPriceValue == 0f) return 0

            // Example: reference 10.0 and price 7.5 give (2.5 / 10.0) * 100 = 25, and a price
            // above the reference yields a negative percent.
            return (
                ((nonDiscountedPriceValue - price) /
                    nonDiscountedPriceValue) *
                    MAX_COMPUTED_DISCOUNT
                ).roundToInt()
        }
}
