/*
 * PayPal prices come from a host separate from the billing server, so get() builds a dedicated
 * Retrofit with a default Jackson converter and logging, then returns the proxy. The billing
 * module binds this with providesSingleton, so the client is built only on the first request.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.data.billing.repository.datasource.remote.paypal.PayPalPricesApi
import com.quamelio.peak.data.extensions.addLoggingInterceptor
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

internal class PaypalPricesApiProvider @Inject constructor() : Provider<PayPalPricesApi> {

    override fun get(): PayPalPricesApi {
        return Retrofit.Builder()
            .baseUrl("https://paypal-config.storage.example/")
            .addConverterFactory(JacksonConverterFactory.create())
            .addLoggingInterceptor()
            .build()
            .create(PayPalPricesApi::class.java)
    }
}
