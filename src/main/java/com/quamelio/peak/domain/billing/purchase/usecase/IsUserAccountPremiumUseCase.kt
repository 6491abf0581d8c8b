package com.quamelio.peak.domain.billing.purchase.usecase

import javax.inject.Inject

/**
 * Retrieves if an Account belongs to a premium user
 */
class IsUserAccountPremiumUseCase @Inject constructor(
    val latestPurchaseForModuleUseCase: GetLatestPurchaseForModuleUseCase
)
