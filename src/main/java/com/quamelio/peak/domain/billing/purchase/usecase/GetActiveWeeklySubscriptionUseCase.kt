/*
 * Returns the active subscription only when it is weekly, and null otherwise.
 */
package com.quamelio.peak.domain.billing.purchase.usecase

import com.quamelio.peak.domain.billing.purchase.model.Subscription
import com.quamelio.peak.domain.product.model.SkuDuration

import javax.inject.Inject

class GetActiveWeeklySubscriptionUseCase @Inject constructor(
    private val getActiveSubscriptionPurchase: GetActiveSubscriptionPurchaseUseCase,
) {
    operator fun invoke(): Subscription? {
        return getActiveSubscriptionPurchase()
            ?.subscription.takeIf {
                it?.duration == SkuDuration.SUBSCRIPTION_WEEKLY
            }
    }
}
