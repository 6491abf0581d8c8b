/*
 * Turns the billing client's callback-based connection into a suspend call that returns the setup
 * result only when it is OK, and null on failure or disconnect.
 */
package com.quamelio.peak.data.billing.extensions

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun BillingClient.startConnection(): BillingResult? {
    return suspendCancellableCoroutine { continuation ->
        startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Skips resuming once the continuation has completed or been cancelled, so a later
                // disconnect callback cannot resume it a second time.
                if (continuation.isActive) {
                    continuation.resume(billingResult.takeIf { it.isOk() })
                }
            }

            override fun onBillingServiceDisconnected() {
                if (continuation.isActive) {
                    continuation.resume(null)
                }
            }
        })
    }
}
