/*
 * Retries a connection attempt with exponential backoff until it reports success or the retry cap
 * is reached. It returns the last result.
 */
package com.quamelio.peak.data.billing.repository.datasource.remote.google

import java.util.concurrent.atomic.AtomicInteger
import kotlin.math.pow
import kotlinx.coroutines.delay

object RetryPolicy {
    private const val BASE_DELAY_MILLIS = 500
    private const val MAX_RETRY = 5
    private const val RETRY_MULTIPLIER = 2F
    /**
     * This counter is object-wide state, so concurrent callers reset and advance the same value.
     */
    private var retryCounter = AtomicInteger(1)

    private fun resetConnectionRetryPolicyCounter() {
        retryCounter.set(1) // Reset the counter
    }

    suspend fun connectionRetryPolicy(block: suspend () -> Boolean): Boolean {
        var isConnected: Boolean

        resetConnectionRetryPolicyCounter()
        isConnected = block()
        while (!isConnected) {
            val retries = retryCounter.getAndIncrement() // Get the current value and increment
            if (retries >= MAX_RETRY) {
                break
            }

            // Example: retries 1 to 4 give delays of 1000, 2000, 4000 and 8000 ms. At 5 the loop
            // breaks, so block runs at most five times.
            val delayMillis = (BASE_DELAY_MILLIS * RETRY_MULTIPLIER.pow(retries.toFloat())).toLong()
            delay(delayMillis)
            isConnected = block()
        }

        return isConnected
    }

}
