/*
 * Passes each connectivity status emitted by a flow to the view model's
 * onConnectivityStatusChange, and suspends until that call returns before taking the next status.
 */
package com.quamelio.peak.app.ui.homescreen.viewmodel

import com.quamelio.peak.domain.network.model.ConnectivityStatus

import kotlinx.coroutines.flow.FlowCollector

internal class ConnectivityStatusCollector(private val viewModel: HomeListViewModel) : FlowCollector<ConnectivityStatus> {
    override suspend fun emit(status: ConnectivityStatus) {
        viewModel.onConnectivityStatusChange(status)
    }
}
