/*
 * Bundles four coroutine dispatchers into one injectable object, so code picks threads through it;
 * the primary constructor accepts any four dispatchers, and the no-argument constructor supplies
 * the standard kotlinx ones.
 */
package com.quamelio.peak.common.util.threading

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Interjects specific [CoroutineDispatcher] instances into the pipeline.
 */
data class CoroutineDispatcherProvider(val main: CoroutineDispatcher,
                                       val computation: CoroutineDispatcher,
                                       val io: CoroutineDispatcher,
                                       val unconfined: CoroutineDispatcher) {

    /**
     * Injected instances come from this constructor, so they get the standard dispatchers, with
     * computation mapped to Dispatchers.Default.
     */
    @Inject constructor() : this(Dispatchers.Main,
        Dispatchers.Default,
        Dispatchers.IO,
        Dispatchers.Unconfined)
}
