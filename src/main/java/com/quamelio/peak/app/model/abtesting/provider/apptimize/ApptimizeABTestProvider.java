/*
 * An A/B test provider, kept as a singleton, backed by the Apptimize SDK. The constructor first
 * installs Apptimize test-run and enrollment listeners that wrap this provider, then adds a fixed
 * set of five experiments. startExperiments installs the listeners again and points the shared
 * AnalyticsHub at this provider's analytics service. It then adds every experiment returned by
 * getExperiments and finally updates the user from the injected UserService. Only experiments
 * built on the Apptimize experiment base are accepted as supported.
 */
package com.quamelio.peak.app.model.abtesting.provider.apptimize;

import android.content.Context;
import android.util.Log;

import com.apptimize.Apptimize;

import shared.common.app.core.domain.abtesting.dispatch.TestingDispatcher;
import shared.common.app.core.domain.abtesting.experiment.ApptimizeGameExperiment;
import shared.common.app.core.domain.abtesting.experiment.ApptimizeReviewExperiment;
import shared.common.app.core.domain.abtesting.experiment.Experiment;
import shared.common.app.core.domain.abtesting.experiment.FeatureFlags;
import shared.common.app.core.domain.abtesting.experiment.apptimize.AbTestHelper;
import shared.common.app.core.domain.abtesting.experiment.apptimize.ApptimizeExperimentBase;
import shared.common.app.core.domain.abtesting.experiment.apptimize.ApptimizeExperimentRegistry;
import shared.common.app.core.domain.abtesting.provider.ABTestProviderBase;
import shared.common.app.core.domain.abtesting.provider.apptimize.ApptimizeEnrollmentListener;
import shared.common.app.core.domain.abtesting.provider.apptimize.ApptimizeTestRunListener;
import shared.common.app.core.domain.analytics.service.AnalyticsService;
import shared.common.app.core.domain.user.service.UserService;
import shared.common.app.core.monitoring.hub.AnalyticsHub;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton @ProvidesSingletonInScope
public final class ApptimizeABTestProvider extends ABTestProviderBase {

    /**
     * The companion has no members here; the marker constructor only delegates to the no-argument
     * one.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Kept so startExperiments can pass it to updateUser after all experiments have been added.
     */
    public final UserService userService;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * The null checks run after the superclass constructor has already received context and
     * analyticsService. Listeners are installed before experiments are added, so Apptimize
     * callbacks reach this provider from the start.
     */
    @Inject
    public ApptimizeABTestProvider(Context context, AnalyticsService analyticsService, UserService userService) {
        super(context, analyticsService);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(analyticsService, "analyticsService");
        Intrinsics.checkParameterIsNotNull(userService, "userService");
        this.userService = userService;
        this.registerListeners();
        this.registerExperiments(context);
    }

    @Override
    public boolean isSupportedExperiment(Experiment experiment) {
        Intrinsics.checkParameterIsNotNull(experiment, "experiment");
        // A null experiment never reaches the instanceof check, because the null check above
        // rejects it first.
        return experiment instanceof ApptimizeExperimentBase;
    }

    @Override
    public void startExperiments(Context context, TestingDispatcher testingDispatcher) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(testingDispatcher, "testingDispatcher");
        // Each call creates fresh listener instances and hands them to Apptimize again.
        this.registerListeners();
        AnalyticsHub analyticsHub = AnalyticsHub.Companion.getInstance();
        AnalyticsService service = this.analyticsService;
        Intrinsics.checkExpressionValueIsNotNull(service, "analyticsService");
        analyticsHub.setAnalyticsService(service);
        // If getExperiments returns null, the loop is skipped and the user update still runs.
        Iterable experimentList = this.getExperiments();
        if (experimentList != null) {
            for (Experiment experiment : (Iterable<Experiment>) experimentList) {
                this.addExperiment(context, experiment);
            }
        }

        // This runs last, so the user is updated only after every experiment has been added.
        this.updateUser(this.userService);
    }

    @Override
    public String getName() {
        return "NONE";
    }

    /**
     * Each listener wraps this provider, so Apptimize test-run and enrollment events are routed
     * back through it.
     */
    public final void registerListeners() {
        Apptimize.setOnTestRunListener(new ApptimizeTestRunListener(this));
        Apptimize.setOnTestEnrollmentChangedListener(new ApptimizeEnrollmentListener(this));
    }

    /**
     * Adds two shared instances, the helper and the registry, plus three newly created
     * experiments. They are added in a fixed order: helper, review, game, feature flags, then
     * registry.
     */
    public final void registerExperiments(Context context) {
        Log.i("ApptimizeABTestProvider", "add your experiments here using {#runExpetiments}");
        this.addExperiment(context, AbTestHelper.Companion.getInstance());
        this.addExperiment(context, new ApptimizeReviewExperiment());
        this.addExperiment(context, new ApptimizeGameExperiment());
        this.addExperiment(context, new FeatureFlags());
        this.addExperiment(context, ApptimizeExperimentRegistry.Companion.getInstance());
    }
}
