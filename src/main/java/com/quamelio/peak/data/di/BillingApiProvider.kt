/*
 * Turns the shared billing Retrofit into a BillingApi proxy. The @Named text has to match
 * PEAK_BILLING_RETROFIT in BillingDataDependencyModule, or no Retrofit will be found.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.data.billing.repository.datasource.remote.BillingApi
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import retrofit2.Retrofit

internal class BillingApiProvider @Inject constructor(
    @Named("PeakBillingRetrofit") private val retrofit: Retrofit
) : Provider<BillingApi> {

    override fun get(): BillingApi {
        return retrofit.create(BillingApi::class.java)
    }
}
