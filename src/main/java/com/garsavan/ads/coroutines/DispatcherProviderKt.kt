/*
 * Factory function that builds a new DispatcherProviderImpl on each call.
 */
package com.garsavan.ads.coroutines

/**
 * Provides the [DispatcherProvider]
 */
fun DispatcherProvider(): DispatcherProvider {
    return DispatcherProviderImpl()
}
