/*
 * Tells whether any stored purchase belongs to the given module, expired or not; an empty
 * repository gives false.
 */
package com.quamelio.peak.domain.billing.purchase.usecase

import com.quamelio.peak.domain.billing.purchase.model.BillingModule
import com.quamelio.peak.domain.billing.repository.PurchasesRepository

import javax.inject.Inject

class HasModulePurchaseUseCase @Inject constructor(
    private val purchasesRepository: PurchasesRepository,
) {
    operator fun invoke(billingModule: BillingModule): Boolean {
        return purchasesRepository.getAllPurchases().any { it.billingModule == billingModule }
    }
}
