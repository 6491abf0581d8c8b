/*
 * Supplies Google Play BillingClient instances for injection, each one configured to report
 * purchase updates to the injected listener and to accept pending one-time purchases.
 */
package com.quamelio.peak.data.di

import android.app.Application
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.quamelio.peak.data.billing.repository.datasource.remote.google.DefaultPurchaseUpdatedListener
import javax.inject.Inject
import javax.inject.Provider

internal class GoogleBillingClientProvider @Inject constructor(
    private val application: Application,
    private val defaultPurchaseUpdatedListener: DefaultPurchaseUpdatedListener
) : Provider<BillingClient> {

    /**
     * Builds a fresh, unconnected client on every call, so callers must still start its connection
     * before use.
     */
    override fun get(): BillingClient {
        return BillingClient.newBuilder(application.applicationContext)
            .setListener(defaultPurchaseUpdatedListener)
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
    }
}
