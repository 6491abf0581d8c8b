/*
 * Abstracts persisted purchases, which can be read in full, by user id, or by user id and module
 * name, plus batch insert and full clearing. Lookups return non-null lists, so no match yields an
 * empty list.
 */
package com.quamelio.peak.data.billing.repository.datasource.local

import com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchaseEntity

interface PurchasesLocalDataSource {

    suspend fun getAllPurchases(): List<PurchaseEntity>

    suspend fun getUserPurchases(bbUid: String): List<PurchaseEntity>

    suspend fun get(bbUid: String, moduleName: String): List<PurchaseEntity>

    suspend fun insert(purchases: List<PurchaseEntity>)

    suspend fun deleteAll()
}
