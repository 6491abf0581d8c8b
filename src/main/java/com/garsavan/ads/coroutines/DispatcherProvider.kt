package com.garsavan.ads.coroutines

import kotlinx.coroutines.CoroutineDispatcher

/** The dispatchers that the SDK runs its work on. */
interface DispatcherProvider {
    val main: CoroutineDispatcher
    val mainImmediate: CoroutineDispatcher
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
    val unconfined: CoroutineDispatcher
}
