/*
 * Answers whether a weekly-to-monthly-or-yearly upgrade is offered, using only the subscription
 * returned by the active monthly lookup. The result is true when that subscription's provider
 * equals Google's id, ignoring case, and its duration is weekly. It is false when no subscription
 * is returned.
 */
package com.quamelio.peak.domain.product.usecase

import com.quamelio.peak.domain.billing.model.PaymentProvider
import com.quamelio.peak.domain.billing.purchase.usecase.GetActiveMonthlySubscriptionUseCase
import com.quamelio.peak.domain.product.model.SkuDuration
import javax.inject.Inject

class CanUpgradeFromWeeklyToMonthlyOrYearlyUseCase @Inject constructor(
    private val getActiveMonthlySubscription: GetActiveMonthlySubscriptionUseCase,
    private val getProductFamily: GetProductFamilyUseCase
) {
    /**
     * User can upgrade when the active subscription is a weekly Google Play subscription.
     */
    operator fun invoke(currentProductFamilyId: String) : Boolean {
        val activeSubscription = getActiveMonthlySubscription() ?: return false

        return activeSubscription.provider.equals(PaymentProvider.GOOGLE.id, true)
                && activeSubscription.duration == SkuDuration.SUBSCRIPTION_WEEKLY

    }

}
