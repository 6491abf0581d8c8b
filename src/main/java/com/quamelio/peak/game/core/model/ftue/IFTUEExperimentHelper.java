package com.quamelio.peak.game.core.model.ftue;

/**
 * Tells whether the new FTUE flow is in use.
 */
public interface IFTUEExperimentHelper {

    /**
     * New Flow
     * @return true if the new FTUE flow is used
     */
    boolean isNewFTUEFlow();



}
