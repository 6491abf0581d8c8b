/*
 * Declares the Google Play side of billing: connection-state checks, acknowledging and restoring
 * purchases, product lookup, and a stream of validation data from the Play billing connection. The
 * mutable validationTransaction lets callers share the counter that tracks pending validations.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote

import com.android.billingclient.api.Purchase
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.billing.repository.datasource.remote.google.ValidationTransaction
import com.quamelio.peak.domain.billing.remote.google.model.GoogleValidationPurchaseData
import com.quamelio.peak.domain.product.model.Product
import com.quamelio.peak.domain.product.model.ProductFamily
import kotlinx.coroutines.flow.Flow

/**
 * A datasource to perform the validation of purchase or subscription and provide the product specifications data from google server.
 */
internal interface GoogleBillingRemoteDataSource {
    /**
     * This is mutable, so a new ValidationTransaction can be assigned in place of the current one.
     */
    var validationTransaction: ValidationTransaction
    fun isError(): Boolean
    fun isReady(): Boolean
    fun acknowledgePurchase(purchase: Purchase)
    suspend fun restorePurchase()
    suspend fun getDetailsForProducts(productFamily: ProductFamily): List<Product>
    suspend fun fetchDefaultProductForCurrencyCode()
    /**
     * Validation results arrive as a Flow rather than a single value, so a caller collects each
     * one as it comes.
     */
    suspend fun connectToPlayBillingService(): Flow<Result<GoogleValidationPurchaseData>>
}
