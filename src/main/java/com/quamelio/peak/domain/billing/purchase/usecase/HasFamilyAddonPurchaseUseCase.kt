/*
 * Tells whether any stored purchase belongs to FAMILY_ADD_ON, ignoring expiry and subscription
 * status, unlike the active-purchase checks.
 */
package com.quamelio.peak.domain.billing.purchase.usecase

import com.quamelio.peak.domain.billing.purchase.model.BillingModule
import com.quamelio.peak.domain.billing.repository.PurchasesRepository

import javax.inject.Inject

class HasFamilyAddonPurchaseUseCase @Inject constructor(
    private val purchasesRepository: PurchasesRepository
) {
    operator fun invoke(): Boolean {
        return purchasesRepository.getAllPurchases().any {
            it.billingModule == BillingModule.FAMILY_ADD_ON
        }
    }
}
