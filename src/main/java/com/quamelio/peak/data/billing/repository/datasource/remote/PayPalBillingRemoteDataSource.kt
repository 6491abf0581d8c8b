/*
 * Declares PayPal billing against the server: fetching a client token and pricing config, and
 * sending a payment nonce for a chosen product. Every call returns a Result.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote

import com.quamelio.billing.message.response.UserModuleBillingResponse
import com.quamelio.peak.common.util.result.Result
import com.quamelio.peak.data.billing.repository.datasource.remote.paypal.PayPalProductInfo
import com.quamelio.peak.data.common.RemoteDataSource
import com.quamelio.peak.domain.product.model.Product
import net.lorlanor.peakalytics.enums.SHRBillingSource

interface PayPalBillingRemoteDataSource : RemoteDataSource {
    /**
     * The nonce is sent together with the Product and the billing source in one request.
     */
    suspend fun sendPaymentNonceToServer(
        paymentMethodNonce: String,
        product: Product,
        source: SHRBillingSource
    ): Result<UserModuleBillingResponse>

    suspend fun requestClientTokenFromServer(): Result<String>
    suspend fun fetchPayPalPricingConfig(): Result<List<PayPalProductInfo>>
}
