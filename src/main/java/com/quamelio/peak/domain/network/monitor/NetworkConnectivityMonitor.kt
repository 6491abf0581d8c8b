/*
 * Domain contract that exposes network connectivity changes as a flow of statuses.
 */
package com.quamelio.peak.domain.network.monitor

import com.quamelio.peak.domain.network.model.ConnectivityStatus
import kotlinx.coroutines.flow.Flow

interface NetworkConnectivityMonitor {
    fun observe(): Flow<ConnectivityStatus>
}
