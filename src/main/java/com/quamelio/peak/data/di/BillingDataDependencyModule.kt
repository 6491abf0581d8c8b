/*
 * Registers the billing types with Toothpick. It first binds one named Retrofit for the billing
 * server, then makes the PayPal, Google Play and shared purchase bindings through three helpers.
 * BillingApi and PayPalBillingApi are built on that named Retrofit, while the PayPal prices API
 * gets its own client. Repositories, the purchase listener, the BillingClient and the in-memory
 * purchase store are bound as single instances, and the other data sources are bound without a
 * scope.
 */
package com.quamelio.peak.data.di

import com.android.billingclient.api.BillingClient
import com.quamelio.peak.data.billing.remote.google.DefaultGooglePlayBillingRepository
import com.quamelio.peak.data.billing.repository.datasource.DefaultPaypalBillingRepository
import com.quamelio.peak.data.billing.repository.datasource.DefaultPaypalPricesRepository
import com.quamelio.peak.data.billing.repository.datasource.local.PayPalPricesLocalDataSource
import com.quamelio.peak.data.billing.repository.datasource.local.PurchasesLocalDataSource
import com.quamelio.peak.data.billing.repository.datasource.local.paypal.DefaultPayPalPricesLocalDataSource
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.DefaultPurchasesInMemoryDataSource
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.DefaultPurchasesLocalDataSource
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.DefaultPurchasesRepository
import com.quamelio.peak.data.billing.repository.datasource.local.purchase.PurchasesInMemoryDataSource
import com.quamelio.peak.data.billing.repository.datasource.remote.BillingApi
import com.quamelio.peak.data.billing.repository.datasource.remote.GoogleBillingRemoteDataSource
import com.quamelio.peak.data.billing.repository.datasource.remote.PayPalBillingRemoteDataSource
import com.quamelio.peak.data.billing.repository.datasource.remote.PeakBillingRemoteDataSource
import com.quamelio.peak.data.billing.repository.datasource.remote.backend.DefaultPeakBillingRemoteDataSource
import com.quamelio.peak.data.billing.repository.datasource.remote.google.DefaultGoogleBillingRemoteDataSource
import com.quamelio.peak.data.billing.repository.datasource.remote.google.DefaultPurchaseUpdatedListener
import com.quamelio.peak.data.billing.repository.datasource.remote.paypal.PayPalBillingApi
import com.quamelio.peak.data.billing.repository.datasource.remote.paypal.PayPalBillingDataSource
import com.quamelio.peak.data.billing.repository.datasource.remote.paypal.PayPalPricesApi
import com.quamelio.peak.data.billing.repository.datasource.repository.PaypalBillingRepository
import com.quamelio.peak.domain.billing.remote.google.repository.GooglePlayBillingRepository
import com.quamelio.peak.domain.billing.remote.paypal.repository.PaypalPricesRepository
import com.quamelio.peak.domain.billing.repository.PurchasesRepository
import retrofit2.Retrofit
import toothpick.config.Module

private const val PEAK_BILLING_RETROFIT = "PeakBillingRetrofit"
class BillingDataDependencyModule : Module() {

    init {
        // providesSingleton makes every API built on this name share one Retrofit, instead of
        // building a new client on each provider call.
        bind(Retrofit::class.java)
            .withName(PEAK_BILLING_RETROFIT)
            .toProvider(BillingServerRetrofitInstanceProvider::class.java)
            .providesSingleton()

        // The three helpers bind disjoint sets of types, so calling them in another order gives
        // the same bindings.
        bindPaypalDependencies()
        bindGoogleDependencies()
        bindCommonBilling()
    }

    /**
     * Shared purchase bindings. Only the in-memory purchase store is a singleton, so every
     * consumer of PurchasesInMemoryDataSource sees the same object. The local data source and
     * PurchasesRepository get no scope here.
     */
    private fun bindCommonBilling() {
        bind(PeakBillingRemoteDataSource::class.java)
            .to(DefaultPeakBillingRemoteDataSource::class.java)
        bind(BillingApi::class.java).toProvider(BillingApiProvider::class.java).providesSingleton()

        bind(PurchasesLocalDataSource::class.java).to(DefaultPurchasesLocalDataSource::class.java)
        bind(PurchasesInMemoryDataSource::class.java).to(DefaultPurchasesInMemoryDataSource::class.java)
            .singleton()

        bind(PurchasesRepository::class.java).to(DefaultPurchasesRepository::class.java)
    }

    /**
     * The purchase listener is bound to its own class as a singleton, so every injection of
     * DefaultPurchaseUpdatedListener gets the same listener. The BillingClient and the Google Play
     * repository are also single instances.
     */
    private fun bindGoogleDependencies() {
        bind(GoogleBillingRemoteDataSource::class.java)
            .to(DefaultGoogleBillingRemoteDataSource::class.java)
        bind(DefaultPurchaseUpdatedListener::class.java)
            .to(DefaultPurchaseUpdatedListener::class.java)
            .singleton()
        bind(BillingClient::class.java).toProvider(GoogleBillingClientProvider::class.java)
            .providesSingleton()
        bind(GooglePlayBillingRepository::class.java)
            .to(DefaultGooglePlayBillingRepository::class.java)
            .singleton()
    }

    /**
     * The prices API gets a separate client from PaypalPricesApiProvider, while the billing API
     * uses the named billing Retrofit. Both PayPal repositories are singletons.
     */
    private fun bindPaypalDependencies() {
        bind(PayPalPricesApi::class.java).toProvider(PaypalPricesApiProvider::class.java)
            .providesSingleton()
        bind(PayPalBillingApi::class.java).toProvider(PaypalBillingApiProvider::class.java)
            .providesSingleton()

        bind(PayPalPricesLocalDataSource::class.java).to(DefaultPayPalPricesLocalDataSource::class.java)
        bind(PayPalBillingRemoteDataSource::class.java).to(PayPalBillingDataSource::class.java)
        bind(PayPalPricesLocalDataSource::class.java).to(DefaultPayPalPricesLocalDataSource::class.java)

        bind(PaypalBillingRepository::class.java).to(DefaultPaypalBillingRepository::class.java)
            .singleton()
        bind(PaypalPricesRepository::class.java).to(DefaultPaypalPricesRepository::class.java)
            .singleton()
    }
}
