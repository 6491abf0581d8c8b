/*
 * Each call to get() builds a new Retrofit for the billing server, with a default Jackson
 * converter and the project's logging extension. BillingDataDependencyModule binds this provider
 * with providesSingleton, so only the first result is kept.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.data.extensions.addLoggingInterceptor
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

internal class BillingServerRetrofitInstanceProvider @Inject constructor() : Provider<Retrofit> {
    override fun get(): Retrofit {
        return Retrofit.Builder()
            .baseUrl("https://billing.service.example/")
            .addConverterFactory(JacksonConverterFactory.create())
            .addLoggingInterceptor()
            .build()
    }
}
