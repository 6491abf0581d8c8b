/*
 * Turns ConnectivityManager callbacks into a Flow of ConnectivityStatus. Each collection registers
 * its own callback for the injected request and starts with DISCONNECTED. It then emits CONNECTED
 * on every available network and DISCONNECTED once the last tracked network is lost or
 * onUnavailable fires. The callback is unregistered when collection ends.
 */
package com.quamelio.peak.app.data.network.monitor

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest

import com.quamelio.peak.domain.network.model.ConnectivityStatus
import com.quamelio.peak.domain.network.monitor.NetworkConnectivityMonitor

import javax.inject.Inject

import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class AndroidNetworkConnectivityMonitor @Inject constructor(
    private val application: Application,
    private val networkRequest: NetworkRequest
) : NetworkConnectivityMonitor {

    /**
     * Resolved on first use in observe, not at construction.
     */
    private val manager: ConnectivityManager by lazy {
        application
            .getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager
    }

    override fun observe(): Flow<ConnectivityStatus> = callbackFlow {
        // Gives collectors an initial value before any callback arrives.
        trySend(ConnectivityStatus.DISCONNECTED)

        val callback = object : ConnectivityManager.NetworkCallback() {
            // Per-collection set of matching networks. For example, with A and B available, losing
            // A leaves {B} and sends nothing; losing B then empties the set and sends
            // DISCONNECTED.
            private val available = mutableSetOf<Network>()

            // trySend does not suspend, so it is usable from the system callback thread; status
            // is DISCONNECTED only once no satisfying network remains.
            override fun onAvailable(network: Network) {
                available.add(network)
                trySend(ConnectivityStatus.CONNECTED)
            }

            override fun onLost(network: Network) {
                available.remove(network)
                if (available.isEmpty()) {
                    trySend(ConnectivityStatus.DISCONNECTED)
                }
            }

            override fun onUnavailable() {
                trySend(ConnectivityStatus.DISCONNECTED)
            }
        }

        manager.registerNetworkCallback(networkRequest, callback)
        // Suspends until the collector cancels; without it, callbackFlow fails when the block
        // returns.
        awaitClose {
            manager.unregisterNetworkCallback(callback)
        }
    }
}
