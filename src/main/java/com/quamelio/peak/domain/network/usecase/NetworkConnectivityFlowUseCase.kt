/*
 * Debounces the connectivity monitor's flow before exposing it to callers.
 */
package com.quamelio.peak.domain.network.usecase

import com.quamelio.peak.domain.network.model.ConnectivityStatus
import com.quamelio.peak.domain.network.monitor.NetworkConnectivityMonitor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

private const val DEBOUNCE_TIMEOUT_MILLIS = 50L

class NetworkConnectivityFlowUseCase @Inject constructor(
    private val networkMonitor: NetworkConnectivityMonitor
) {

    /**
     * A status is emitted only after 50 ms pass with no newer one, so DISCONNECTED then CONNECTED
     * 20 ms apart yields only CONNECTED.
     */
    fun observe(): Flow<ConnectivityStatus> = networkMonitor.observe()
        .debounce(DEBOUNCE_TIMEOUT_MILLIS)
}
