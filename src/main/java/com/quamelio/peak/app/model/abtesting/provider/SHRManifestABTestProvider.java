/*
 * Applies experiment variants and date ranges from a locally stored manifest configuration onto
 * the A/B tests held by the base provider. The constructor loads the configuration through the
 * JSON DAO and applies it straight away. onManifestRequestFailed repeats the same load-then-apply
 * pair and then reports the tests as configured. Order matters: applyExperimentConfigs reads
 * manifestConfig, so it has to run after loadManifestConfig. Each step locks the instance, so
 * manifestConfig is not replaced while an apply is walking it.
 */
package com.quamelio.peak.app.model.abtesting.provider;

import android.content.Context;

import com.quamelio.peak.app.model.abtesting.provider.dao.SHRManifestABTestJsonDAO;
import com.quamelio.peak.app.model.manifest.message.SHRExperimentDateRange;
import com.quamelio.peak.app.model.manifest.message.SHRManifestConfiguration;
import com.quamelio.peak.app.model.manifest.message.SHRManifestExperimentConfiguration;

import e5.DateFormatter;

import javax.inject.Inject;
import javax.inject.Singleton;

import mu.PriceFormatter;

import ri.ABTest;

import t6.FeedDispatcher;

import toothpick.ProvidesSingletonInScope;

import ui.AnalyticsService;

import w6.ABTestProvider;
import w6.BaseABTestProvider;

import d9.ABTestRegistrar;

@Singleton
@ProvidesSingletonInScope
public class SHRManifestABTestProvider extends BaseABTestProvider<Object> implements ABTestProvider {

    private static final String COMPONENT_TAG = "SHRManifestABTestProvider";

    /**
     * Created in the constructor and bound to the manifest_xp_config.json file that
     * SHRManifestABTestJsonDAO names.
     */
    public SHRManifestABTestJsonDAO dao;
    /**
     * Holds whatever dao.load() last returned and may be null, which applyExperimentConfigs treats
     * as nothing to apply.
     */
    public SHRManifestConfiguration manifestConfig;
    public ABTestRegistrar abTestRegistrar;

    @Inject
    public SHRManifestABTestProvider(Context context, AnalyticsService analyticsService, ABTestRegistrar abTestRegistrar) {
        super(context, analyticsService);
        dao = new SHRManifestABTestJsonDAO(context);
        this.abTestRegistrar = abTestRegistrar;
        // Load has to come before apply, or the apply would see a null config and do nothing.
        loadManifestConfig();
        applyExperimentConfigs();
    }

    @Override
    public boolean supportsTest(ABTest abTest) {
        return false;
    }

    @Override
    public String getProviderName() {
        return "NONE";
    }

    @Override
    public void initialize(Context context, FeedDispatcher dispatcher) {
        // Registration hands this provider to the registrar; only the context is passed on.
        abTestRegistrar.register(context, this);
    }

    public final void applyExperimentConfigs() {
        synchronized (this) {
            // A null config, a null experiment list or an empty one all skip the loop, leaving the
            // tests untouched.
            if (manifestConfig != null && manifestConfig.experimentsConfig != null && !manifestConfig.experimentsConfig.isEmpty()) {
                for (SHRManifestExperimentConfiguration config : manifestConfig.experimentsConfig) {
                    // Only experiment ids already present in the inherited abTests map are
                    // applied; any other id is skipped with no log.
                    if (abTests != null && abTests.containsKey(config.getId())) {
                        ABTest abTest = abTests.get(config.getId());
                        abTest.setVariation(config.getVariation());
                        // The variant is persisted under the test's name, not the experiment id
                        // used for the lookup.
                        saveVariant(abTest.getName(), abTest.getVariation());
                        PriceFormatter.log(COMPONENT_TAG, null, "Set variant: " + config.getVariation() + " for " + config.getId());
                        SHRExperimentDateRange range = config.getExperimentDateRange();
                        // Without a date range, the test keeps whatever start and end dates it
                        // already had.
                        if (range != null) {
                            // Both bounds are parsed with the same yyyy-MM-dd pattern, so the
                            // manifest strings must be in year-month-day form.
                            abTest.setStartDate(DateFormatter.parseDate(range.getStartDate(), "yyyy-MM-dd"));
                            abTest.setEndDate(DateFormatter.parseDate(range.getEndDate(), "yyyy-MM-dd"));
                            PriceFormatter.log(COMPONENT_TAG, null, "experiment start date: " + range.getStartDate() + ", end date: " + range.getEndDate());
                        }
                    }
                }
            }
        }
    }

    public final void loadManifestConfig() {
        synchronized (this) {
            this.manifestConfig = this.dao.load();
        }
    }

    /**
     * Fallback for a failed remote request: it reloads the stored configuration, reapplies it, and
     * still signals onTestsConfigured so callers waiting for configuration proceed.
     */
    public void onManifestRequestFailed(Context context) {
        PriceFormatter.log(COMPONENT_TAG, null, "Manifest request failed.");
        loadManifestConfig();
        applyExperimentConfigs();
        onTestsConfigured(context);
    }
}
