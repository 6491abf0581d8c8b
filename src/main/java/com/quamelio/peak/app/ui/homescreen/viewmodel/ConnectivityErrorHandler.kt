/*
 * Logs any error raised while observing network status as a warning under the connect tag, and
 * emits no status to the collector.
 */
package com.quamelio.peak.app.ui.homescreen.viewmodel

import com.quamelio.peak.common.util.log.PeakLog
import com.quamelio.peak.domain.network.model.ConnectivityStatus

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectivityErrorHandler {
    suspend fun FlowCollector<ConnectivityStatus>.invoke(error: Throwable) {
        PeakLog.warning("connect", error, "Caught error while observing network")
    }
}
