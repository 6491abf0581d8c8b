/*
 * Creates the PayPalBillingApi proxy from the billing Retrofit. The literal qualifier must stay
 * equal to PEAK_BILLING_RETROFIT in BillingDataDependencyModule for injection to resolve it.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.data.billing.repository.datasource.remote.paypal.PayPalBillingApi
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import retrofit2.Retrofit

internal class PaypalBillingApiProvider @Inject constructor(
    @Named("PeakBillingRetrofit") private val retrofit: Retrofit
) : Provider<PayPalBillingApi> {

    override fun get(): PayPalBillingApi {
        return retrofit.create(PayPalBillingApi::class.java)
    }
}
