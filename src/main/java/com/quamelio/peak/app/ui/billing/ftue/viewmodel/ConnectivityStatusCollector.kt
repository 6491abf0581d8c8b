/*
 * Forwards each connectivity status emitted by a flow to the view model's
 * onConnectivityStatusChange, suspending until that call returns.
 */
package com.quamelio.peak.app.ui.billing.ftue.viewmodel

import connectivity.ConnectivityStatus

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectivityStatusCollector(private val viewModel: FtueNewUpsellBillingViewModel) : FlowCollector<ConnectivityStatus> {

    override suspend fun emit(connectivityStatus: ConnectivityStatus) {
        viewModel.onConnectivityStatusChange(connectivityStatus)
    }
}
