/*
 * Defines purchase storage: clearing it, reading all purchases, setting up an in-memory source and
 * caching a billing response.
 */
package com.quamelio.peak.domain.billing.repository

import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.domain.billing.purchase.model.Purchase

interface PurchasesRepository {

  suspend fun deleteAll()

  fun getAllPurchases(): List<Purchase>

  suspend fun initInMemoryDataSource()

  suspend fun cacheBillingResponse(response: UserModuleBillingResponse)
}
