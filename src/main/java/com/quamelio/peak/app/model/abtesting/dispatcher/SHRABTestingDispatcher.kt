/*
 * Combines registered A/B testing providers behind one dispatcher: the experiment lists of all
 * providers are joined, and calls about a single experiment go to the providers whose supports()
 * accepts it. A refresh asks each provider to refresh, reports the available and enrolled
 * experiments to analytics, then notifies listeners. Providers must be registered before other
 * calls matter; with none, lookups find nothing, variants fall back to "DEFAULT" and isLoaded is
 * false. All state is the provider list and listener set below.
 */
package com.quamelio.peak.app.model.abtesting.dispatcher

import android.content.Context
import com.quamelio.peak.app.model.abtesting.provider.IABTestingProvider
import com.quamelio.peak.domain.abtesting.model.IAbTestExperiment
import com.quamelio.peak.domain.analytics.service.IAnalyticsService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SHRABTestingDispatcher @Inject constructor(
    private val analyticsService: IAnalyticsService
) : IABTestingDispatcher {

    /**
     * Held in a set, so adding the same listener twice still notifies it once per refresh.
     */
    private val refreshListeners = mutableSetOf<IABTestingDispatcher.RefreshListener>()
    /**
     * Registration order matters: lookups and variant queries take the first matching provider.
     */
    private val abTestingProviders = mutableListOf<IABTestingProvider<IAbTestExperiment>>()

    override fun registerABTestingProviderIfNeeded(
        abTestingProvider: IABTestingProvider<out IAbTestExperiment>
    ) {
        // The cast lets providers of any experiment subtype live in one invariantly typed list.
        @Suppress("UNCHECKED_CAST")
        val provider = abTestingProvider as IABTestingProvider<IAbTestExperiment>

        // Membership uses equals, so registering the same provider again leaves the list
        // unchanged.
        if (!abTestingProviders.contains(provider) && abTestingProvider != null) {
            abTestingProviders.add(provider)
        }
    }

    /**
     * True once any provider is registered, whether or not a refresh has happened.
     */
    override fun isLoaded(): Boolean {
        return abTestingProviders.isNotEmpty()
    }

    /**
     * Matching ignores case, so "Onboarding" finds "onboarding"; with duplicates across providers
     * the earliest provider's entry wins.
     */
    override fun getExperiment(experimentName: String): IAbTestExperiment? {
        return getAllAvailableExperiments().firstOrNull {
            it.name.equals(experimentName, true)
        }
    }

    /**
     * An unknown name, no supporting provider, or a null answer all give "DEFAULT"; otherwise only
     * the first supporting provider is asked.
     */
    override fun getEnrolledVariantForExperiment(experimentName: String): String {
        return getExperiment(experimentName)?.let {
            selectRelevantProviders(it).firstOrNull()?.getEnrolledVariantForExperiment(experimentName)
        } ?: "DEFAULT"
    }

    override fun runExperiment(context: Context, experiment: IAbTestExperiment) {
        runOnRelevantProviders(experiment) {
            it.runExperiment(context, experiment)
        }
    }

    /**
     * Analytics are sent only after every provider's refresh call returns, and listeners come last
     * so they observe that completed state.
     */
    override fun refreshABTestProviders(context: Context) {
        for (provider in abTestingProviders) {
            provider.refreshABTestExperiments(context, this)
        }
        trackExperiments()
        for (refreshListener in refreshListeners) {
            refreshListener.onABTestProvidersRefreshed()
        }
    }

    /**
     * With no supporting provider this reports success; otherwise it stops at the first refusal.
     * Example: with providers A and B, A returns true and B false, so the result is false and A
     * keeps the forced variant.
     */
    override fun forceVariant(context: Context, experiment: IAbTestExperiment, variant: String?): Boolean {
        val providers = selectRelevantProviders(experiment)

        if (providers.isEmpty()) return true

        for (provider in providers) {
            val forceVariant = provider.forceVariant(context, experiment, variant)
            if (!forceVariant) {
                return false
            }
        }
        return true
    }

    /**
     * Both the reset and the follow-up refresh run on the IO dispatcher, so refresh listeners are
     * called from that context.
     */
    override suspend fun resetForcedVariants(context: Context) {
        withContext(Dispatchers.IO) {
            for (provider in abTestingProviders) {
                provider.resetForcedVariants(context)
            }

            refreshABTestProviders(context)
        }
    }

    /**
     * Applies to every registered provider, without checking supports().
     */
    override fun setupForcedVariants(context: Context) {
        for (provider in abTestingProviders) {
            provider.setupForcedVariants(context)
        }
    }

    /**
     * Concatenates in provider order; a null list adds nothing and duplicates across providers are
     * kept.
     */
    override fun getAllAvailableExperiments(): List<IAbTestExperiment> {
        val allAvailableExperiments = ArrayList<IAbTestExperiment>()
        for (provider in abTestingProviders) {
            val experiments = provider.allAvailableExperiments
            allAvailableExperiments.addAll(experiments?.toList() ?: emptyList())
        }

        return allAvailableExperiments
    }

    override fun addRefreshListener(listener: IABTestingDispatcher.RefreshListener) {
        refreshListeners.add(listener)
    }

    override fun removeRefreshListener(listener: IABTestingDispatcher.RefreshListener) {
        refreshListeners.remove(listener)
    }

    /**
     * With the default null block this only filters providers and does nothing with them.
     */
    private fun runOnRelevantProviders(
        experiment: IAbTestExperiment,
        block: ((IABTestingProvider<IAbTestExperiment>) -> Unit)? = null
    ) {
        runOnProviderSupportingExperiment(abTestingProviders, experiment, block)
    }

    private fun selectRelevantProviders(experiment: IAbTestExperiment): List<IABTestingProvider<IAbTestExperiment>> {
        return selectProvidersSupportingExperiment(abTestingProviders, experiment)
    }

    private fun selectProvidersSupportingExperiment(
        providers: List<IABTestingProvider<IAbTestExperiment>>,
        experiment: IAbTestExperiment
    ): List<IABTestingProvider<IAbTestExperiment>> {
        return providers.filter { it.supports(experiment) }
    }

    private fun runOnProviderSupportingExperiment(
        providers: List<IABTestingProvider<IAbTestExperiment>>,
        experiment: IAbTestExperiment,
        block: ((IABTestingProvider<IAbTestExperiment>) -> Unit)? = null
    ) {
        for (provider in selectProvidersSupportingExperiment(providers, experiment)) {
            block?.invoke(provider)
        }
    }

    /**
     * Every available experiment is reported as running; the enrolled list is the subset whose
     * isEnrolled is true.
     */
    private fun trackExperiments() {
        val availableExperiments = getAllAvailableExperiments()

        analyticsService.setRunningExperiments(availableExperiments)
        analyticsService.setUserEnrolledExperiments(availableExperiments.filter {
            it.isEnrolled
        })
    }
}
