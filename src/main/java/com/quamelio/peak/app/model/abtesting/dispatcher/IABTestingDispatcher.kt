/*
 * Defines the contract for an A/B testing dispatcher that takes provider registrations, refreshes
 * them, answers experiment and variant queries, forces or resets variants, and notifies refresh
 * listeners.
 */
package com.quamelio.peak.app.model.abtesting.dispatcher

import android.content.Context
import com.quamelio.peak.app.model.abtesting.provider.IABTestingProvider
import com.quamelio.peak.domain.abtesting.model.IAbTestExperiment

interface IABTestingDispatcher {
    /**
     * Callback that implementations invoke after a provider refresh; it is registered through
     * addRefreshListener.
     */
    interface RefreshListener {
        fun onABTestProvidersRefreshed()
    }

    fun registerABTestingProviderIfNeeded(abTestingProvider: IABTestingProvider<out IAbTestExperiment>)
    fun refreshABTestProviders(context: Context)
    fun isLoaded(): Boolean
    fun getEnrolledVariantForExperiment(experimentName: String): String
    fun runExperiment(context: Context, experiment: IAbTestExperiment)
    suspend fun resetForcedVariants(context: Context)
    fun setupForcedVariants(context: Context)
    /**
     * A null variant is passed through to providers unchanged.
     */
    fun forceVariant(context: Context, experiment: IAbTestExperiment, variant: String?): Boolean
    fun getExperiment(experimentName: String): IAbTestExperiment?
    fun getAllAvailableExperiments(): List<IAbTestExperiment>
    fun addRefreshListener(listener: RefreshListener)
    fun removeRefreshListener(listener: RefreshListener)
}
