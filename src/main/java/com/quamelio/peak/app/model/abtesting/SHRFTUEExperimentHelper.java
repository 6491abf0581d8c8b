/*
 * Implements the FTUE experiment helper with a fixed answer: isNewFTUEFlow returns false on every
 * call.
 */
package com.quamelio.peak.app.model.abtesting;

import com.quamelio.peak.common.games.model.ftue.IFTUEExperimentHelper;

import javax.inject.Inject;

public class SHRFTUEExperimentHelper implements IFTUEExperimentHelper {

    @Inject
    public SHRFTUEExperimentHelper() {

    }

    @Override
    public boolean isNewFTUEFlow() {
        return false;
    }
}
