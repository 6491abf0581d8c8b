/*
 * Toothpick module that wires network monitoring. NetworkConnectivityMonitor resolves to the
 * Android implementation, which receives the NetworkRequest bound here.
 */
package com.quamelio.peak.app.data.network.di

import android.net.NetworkRequest

import com.quamelio.peak.app.data.network.monitor.AndroidNetworkConnectivityMonitor
import com.quamelio.peak.domain.network.monitor.NetworkConnectivityMonitor

import toothpick.config.Module

class NetworkDependencyModule : Module() {

    init {
        bind(NetworkConnectivityMonitor::class.java)
            .to(AndroidNetworkConnectivityMonitor::class.java)

        // toInstance makes every injection share one request, built when the module is created.
        bind(NetworkRequest::class.java)
            .toInstance(
                buildRequest()
            )
    }

    private fun buildRequest(): NetworkRequest {
        return NetworkRequest.Builder()
            .build()
    }
}
