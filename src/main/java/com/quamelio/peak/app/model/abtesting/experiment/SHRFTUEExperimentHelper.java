/*
 * Decides whether the new first-time-user flow is on by reading the variant of one experiment from
 * the injected config source.
 */
package com.quamelio.peak.app.model.abtesting.experiment;

import com.quamelio.peak.app.model.abtesting.dispatcher.ExperimentConfigSource;
import com.quamelio.peak.common.games.model.ftue.IFTUEExperimentHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SHRFTUEExperimentHelper implements IFTUEExperimentHelper {
    private ExperimentConfigSource abTestDispatcher;

    @Inject
    public SHRFTUEExperimentHelper(ExperimentConfigSource abTestDispatcher) {
        this.abTestDispatcher = abTestDispatcher;
    }

    @Override
    public boolean isNewFTUEFlow() {
        String newFTUEFlowAbTestVariant = abTestDispatcher.getExperimentVariant("ANDROID_NEW_FTUE_FLOW");
        // The match ignores case, so "NEWFTUE" also turns the flow on, while any other variant
        // leaves it off.
        return newFTUEFlowAbTestVariant.equalsIgnoreCase("newFTUE");
    }
}
