/*
 * Single operation asking a provider to refresh its session.
 */
package com.quamelio.peak.domain.analytics.provider

interface RefreshProvider {
    fun refreshSession()
}
