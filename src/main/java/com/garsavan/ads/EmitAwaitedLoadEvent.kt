/*
 * Suspends until the deferred load event is ready, then emits it downstream.
 */
package com.garsavan.ads

import com.garsavan.ads.adapter.LoadEvent
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<LoadEvent>.emitAwaitedLoadEvent(deferred: Deferred<LoadEvent>) =
    emit(deferred.await())
