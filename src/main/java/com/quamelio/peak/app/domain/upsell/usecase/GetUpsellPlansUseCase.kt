/*
 * Builds the list of Plan display models for an upsell screen from one product family and payment
 * provider. It loads the family, falling back to a fixed fallback family id and then to an empty
 * list. It fetches the buyable products and maps each one to a Plan carrying its discount percent,
 * price texts, free-trial time left and whether it is preselected. Preselection follows, in order,
 * an explicit preferred duration, then the configured duration when the see-other-plans flag is
 * set, then a default plan. After mapping, the flag is cleared, so it affects only one call that
 * gets past the family lookup.
 */
package com.quamelio.peak.app.domain.upsell.usecase

import android.content.Context
import com.quamelio.peak.app.domain.billing.usecase.product.GetProductPriceForYearUseCase
import com.quamelio.peak.app.domain.billing.usecase.product.GetProductPricePerMonthUseCase
import com.quamelio.peak.app.domain.upsell.model.Plan
import com.quamelio.peak.app.domain.user.usecase.GetFreeTrialTimeLeftUseCase
import com.quamelio.peak.app.model.billing.PreferredSkuUtils
import com.quamelio.peak.app.model.dynamicScreen.SkuConfigProvider
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.product.usecase.GetBuyableProductsUseCase
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase
import hotchemi.android.rate.PreferenceHelper
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject

class GetUpsellPlansUseCase @Inject constructor(
    private val context: Context,
    private val getProductFamily: GetProductFamilyUseCase,
    private val getBuyableProductsUseCase: GetBuyableProductsUseCase,
    private val getProductPricePerMonthUseCase: GetProductPricePerMonthUseCase,
    private val getProductPriceForYearUseCase: GetProductPriceForYearUseCase,
    private val getFreeTrialTimeLeft: GetFreeTrialTimeLeftUseCase
) {
    /**
     * Field-injected, so it must be set before invoke; it is read for every product, so an unset
     * value throws as soon as there is at least one buyable product.
     */
    @Inject
    lateinit var skuConfigProvider: SkuConfigProvider

    suspend operator fun invoke(productFamilyId: String, paymentProvider: PaymentProvider, preferredHighlightDays: Int? = null): List<Plan> {
        // Returns early when neither family is found; in that case the see-other-plans flag is
        // left unchanged.
        val productFamily = getProductFamily.invoke(productFamilyId, paymentProvider) ?:
        getProductFamily.invoke("synaptic_new_user_fallback_plans", paymentProvider) ?:
        return emptyList()

        val buyableProductsResult = getBuyableProductsUseCase.execute(productFamily, paymentProvider)
        // Carried over between products: a product without its own discount keeps the last computed value
        var discount = productFamily.discount

        // Fetched once and shared by every free-trial plan in the result.
        val ftLeft = getFreeTrialTimeLeft()

        // Fallback selection target, chosen by priority: the first yearly product, else monthly,
        // else weekly; null if none match.
        val defaultPlan = buyableProductsResult.firstOrNull { it.isYearly }
            ?: buyableProductsResult.firstOrNull { it.isMonthly }
            ?: buyableProductsResult.firstOrNull { it.isWeekly }

        return buyableProductsResult.map { product ->
            discount =
                if (product.childSkuId.isNotEmpty()) {
                    // A child-SKU product without a non-discounted counterpart shows no discount,
                    // and that 0 is then carried to later products.
                    if (product.nonDiscountedProduct != null) {
                        val nonDiscountedPrice =
                            product.nonDiscountedProduct?.price?.amount
                        val price = product.price?.amount
                        if (nonDiscountedPrice != null && price != null) {
                            // Example: non-discounted 10.00 and price 7.50 give 2.50 / 10.00 =
                            // 0.25 (two decimals, half up), times 100 is 25.00, so 25. Rounding
                            // the ratio to two decimals limits the result to whole percents.
                            val discountedPerc = if (price > BigDecimal.ZERO) {
                                println("Discounted price is greater than 0.")
                                (
                                    (nonDiscountedPrice - price).divide(
                                        nonDiscountedPrice,
                                        2,
                                        RoundingMode.HALF_UP
                                    ).multiply(
                                        BigDecimal(
                                            100
                                        )
                                    ).setScale(1, RoundingMode.HALF_UP).toInt()
                                    )
                            } else {
                                println("Discounted price is not greater than 0.")
                                0
                            }
                            discountedPerc
                        } else {
                            // Either amount is missing, so the previous running value is kept.
                            discount
                        }
                    } else {
                        0
                    }
                } else {
                    discount
                }
            // Looked up only to read its free-trial flag, which can enable a trial the buyable
            // product does not report.
            val productDetail = productFamily.products.firstOrNull {
                it.sku == product.sku
            }

            // Read for each product but unchanged within one call, because the flag is reset only
            // after the whole map finishes.
            val seeOtherPlansClicked = PreferenceHelper.isSeeOtherPlansClicked(context)
            val screenCfg = skuConfigProvider.getScreenConfig()
            val targetDays = screenCfg?.ftueScreen?.seeOtherPlans?.preferredSKUDurationDays

            // Every branch resolves a candidate and compares it with the current product, so each
            // product whose comparison matches the candidate is marked selected.
            val isSelected = when {
                preferredHighlightDays != null -> {
                    // If the bucket has no matching product or is not week, month or year, the
                    // default plan is used.
                    val bucket = PreferredSkuUtils.bucketForDays(preferredHighlightDays)
                    val candidate = when (bucket) {
                        PreferredSkuUtils.DurationBucket.WEEK -> buyableProductsResult.firstOrNull { it.isWeekly }
                        PreferredSkuUtils.DurationBucket.MONTH -> buyableProductsResult.firstOrNull { it.isMonthly }
                        PreferredSkuUtils.DurationBucket.YEAR -> buyableProductsResult.firstOrNull { it.isYearly }
                        else -> null
                    } ?: defaultPlan
                    candidate?.let {
                        // When either side has a child SKU, both the child SKU and the SKU must
                        // match; otherwise equal duration alone is enough.
                        if (product.childSkuId.isNotEmpty() || it.childSkuId.isNotEmpty()) {
                            product.childSkuId == it.childSkuId &&
                                product.sku == it.sku
                        } else {
                            product.skuDuration == it.skuDuration
                        }
                    } ?: false
                }
                seeOtherPlansClicked -> {
                    // The configured duration may be null and is passed on as is; unmatched
                    // buckets fall back to the default plan.
                    val bucket = PreferredSkuUtils.bucketForDays(targetDays)
                    val candidate = when (bucket) {
                        PreferredSkuUtils.DurationBucket.WEEK -> buyableProductsResult.firstOrNull { it.isWeekly }
                        PreferredSkuUtils.DurationBucket.MONTH -> buyableProductsResult.firstOrNull { it.isMonthly }
                        PreferredSkuUtils.DurationBucket.YEAR -> buyableProductsResult.firstOrNull { it.isYearly }
                        else -> null
                    } ?: defaultPlan
                    candidate?.let {
                        if (product.childSkuId.isNotEmpty() || it.childSkuId.isNotEmpty()) {
                            product.childSkuId == it.childSkuId &&
                                product.sku == it.sku
                        } else {
                            product.skuDuration == it.skuDuration
                        }
                    } ?: false
                }
                else -> defaultPlan?.let {
                    if (product.childSkuId.isNotEmpty() || it.childSkuId.isNotEmpty()) {
                        product.childSkuId == it.childSkuId &&
                            product.sku == it.sku
                    } else {
                        product.skuDuration == it.skuDuration
                    }
                } ?: false
            }

            val isFreeTrialEnabled = product.isFreeTrial || productDetail?.isFreeTrial == true
            // Without a trial, yearly and weekly products show a per-month price and monthly
            // products show a yearly price; with a trial, all three show the plain term price;
            // other durations show nothing.
            val monthPriceText = when {
                product.isYearly || product.isWeekly -> if (isFreeTrialEnabled) {
                    product.price?.amountWithCurrency
                } else {
                    getProductPricePerMonthUseCase.execute(product)?.amountWithCurrency
                }

                product.isMonthly -> if (isFreeTrialEnabled) {
                    product.price?.amountWithCurrency
                } else {
                    getProductPriceForYearUseCase.execute(product)?.amountWithCurrency // price with year amount
                }

                else -> null
            }
            // Trial plans show no per-term price.
            val pricePerTerm = if (!isFreeTrialEnabled) product.price?.amountWithCurrency else null
            Plan(
                product,
                pricePerTerm,
                product.nonDiscountedProduct?.price?.amountWithCurrency,
                monthPriceText,
                if (discount > 0) {
                    discount.toString()
                } else {
                    null
                },
                if (isFreeTrialEnabled) ftLeft.days else 0,
                if (isFreeTrialEnabled) ftLeft.hours else 0,
                isFreeTrialEnabled,
                isSelected
            )
        }.also {
            // Runs whenever a family was found, including when the product list is empty.
            PreferenceHelper.updateSeeOtherPlansClicked(context, false)
        }
    }

    companion object {
        const val HOURS_IN_A_DAY = 24
        const val MINUTES_IN_AN_HOURS = 60
        const val SECONDS_IN_A_MINUTES = 60
    }
}
