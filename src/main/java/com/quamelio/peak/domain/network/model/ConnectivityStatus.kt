/*
 * Two-state connectivity value emitted by the network monitor's flow.
 */
package com.quamelio.peak.domain.network.model

enum class ConnectivityStatus {
    CONNECTED, DISCONNECTED
}
