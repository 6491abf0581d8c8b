/*
 * Callback through which a face reports its first tap to the round.
 */
package com.quamelio.peak.games.smi.model;

public interface SMIFaceObserver {
    public void faceTapped(SMIFace _face);
}
