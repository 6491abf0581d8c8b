/*
 * Decides whether a user with an active monthly or weekly subscription may be offered a yearly
 * upgrade within a given product family. It takes the active subscription and loads the family's
 * Google products. It then requires that some product carries a child SKU and that the
 * subscription's SKU contains one of the family's SKUs, and the answer finally rests on the
 * subscription's duration.
 */
package com.quamelio.peak.domain.product.usecase

import com.quamelio.peak.common.util.extensions.isNotNullOrEmpty
import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveMonthlySubscriptionUseCase
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveWeeklySubscriptionUseCase
import com.quamelio.peak.domain.product.model.SkuDuration
import javax.inject.Inject

class CanUpgradeFromWeeklyOrMonthlyToYearlyUseCase @Inject constructor(
    private val getActiveMonthlySubscription: GetActiveMonthlySubscriptionUseCase,
    private val getActiveWeeklySubscription: GetActiveWeeklySubscriptionUseCase,
    private val getProductFamily: GetProductFamilyUseCase
) {
    /**
     * User can upgrade to yearly only if the product family has products with child SKUs
     * and the active monthly or weekly subscription belongs to that family.
     */
    operator fun invoke(currentProductFamilyId: String): Boolean {
        // Monthly is looked up first, so when both exist the monthly subscription is the one
        // checked. With neither, the answer is false before the family is loaded.
        val subscription = getActiveMonthlySubscription() ?: getActiveWeeklySubscription() ?: return false
        // The family is always looked up for Google, whatever provider the subscription came from.
        // A missing family makes both checks below false.
        val productFamily = getProductFamily(currentProductFamilyId, PaymentProvider.GOOGLE)
        val hasChildSkus = productFamily?.products?.any { !it.childSkuId.isNullOrEmpty() } == true
        // Membership is a substring test, so a subscription SKU such as "pkg.gold.monthly" matches
        // a product SKU "gold.monthly". An empty SKU on either side never matches.
        val isSubscribedToFamily = productFamily?.products?.any {
            !it.sku.isNullOrEmpty() && subscription.skuId.isNotNullOrEmpty() && subscription.skuId.contains(it.sku)
        } == true
        if (hasChildSkus && isSubscribedToFamily) {
            if (!hasChildSkus) {
                // SKU naming check: the subscription must share the monthly product's prefix and suffix
                val monthlySku = productFamily?.products?.firstOrNull { it.isMonthly }?.sku ?: return false
                val yearlySku = productFamily.products.firstOrNull { it.isYearly }?.sku ?: return false
                val monthlySuffix = monthlySku.substring(monthlySku.lastIndexOf(".") + 1)
                val yearlySuffix = yearlySku.substring(yearlySku.lastIndexOf(".") + 1)
                val currentSkuId = subscription.skuId
                val currentSuffix = currentSkuId.substring(currentSkuId.lastIndexOf(".") + 1)
                val monthlyPrefix = monthlySku.substring(0, monthlySku.lastIndexOf("."))
                val currentPrefix = currentSkuId.substring(0, currentSkuId.lastIndexOf("."))
                return subscription.provider.equals(PaymentProvider.GOOGLE.id, true)
                        && currentSuffix.equals(monthlySuffix, true)
                        && !currentSuffix.equals(yearlySuffix, true)
                        && currentPrefix.endsWith(monthlyPrefix, true)
            }
            // With both checks passed, the result is true only for a monthly or weekly duration.
            return subscription.duration == SkuDuration.SUBSCRIPTION_MONTHLY || subscription.duration == SkuDuration.SUBSCRIPTION_WEEKLY
        }
        return false
    }

}
