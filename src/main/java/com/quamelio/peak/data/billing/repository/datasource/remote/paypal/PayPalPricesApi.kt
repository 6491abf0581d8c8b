/*
 * Fetches the pricing config with one GET to the root of its base URL and parses the reply as
 * PayPalProductsResponse.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.paypal

import retrofit2.http.GET

interface PayPalPricesApi {

    @GET(".")
    suspend fun fetchPayPalPricingConfig(): PayPalProductsResponse

    companion object {
        const val BASE_URL = "https://pricing-config.bucket.example/"
    }
}
