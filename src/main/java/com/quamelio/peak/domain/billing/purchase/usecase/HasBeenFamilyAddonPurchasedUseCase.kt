/*
 * Holds an injected PurchasesRepository as its only dependency and declares no methods of its own.
 */
package com.quamelio.peak.domain.billing.purchase.usecase

import com.quamelio.peak.domain.billing.repository.PurchasesRepository

import javax.inject.Inject

class HasBeenFamilyAddonPurchasedUseCase @Inject constructor(
        val purchasesRepository: PurchasesRepository
)
