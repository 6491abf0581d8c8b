/*
 * Gives the subscription end time of the latest active PEAK_MODULE purchase, or null when there is
 * no such purchase or it has no subscription.
 */
package com.quamelio.peak.domain.billing.purchase.usecase

import com.quamelio.peak.domain.billing.purchase.model.BillingModule

import javax.inject.Inject

class GetActiveSubscriptionExpirationDateUseCase @Inject constructor(
    private val getLatestPurchaseForModule: GetLatestPurchaseForModuleUseCase,
) {

    operator fun invoke(): Long? {
        return getLatestPurchaseForModule(BillingModule.PEAK_MODULE)
            ?.subscription
            ?.endTime
    }
}
