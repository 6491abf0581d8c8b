/*
 * Receives whether each tap was right and when the round ends.
 */
package com.quamelio.peak.games.smi.model;

public interface SMIRoundObserver {
    void roundFinished();

    void tapedFace(boolean correctFace);
}
