package com.quamelio.peak.common.games.model.ftue;

/**
 * Responsible for working out whether or not we are providing the user with the new FTUE experiment
 */
public interface IFTUEExperimentHelper {
    /**
     * True means this user gets the new FTUE flow.
     */
    boolean isNewFTUEFlow();
}
