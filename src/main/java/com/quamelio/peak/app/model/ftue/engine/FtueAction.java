package com.quamelio.peak.app.model.ftue.engine;

/**
 * A move of the FTUE flow to a step: forward, or backward when the user goes back.
 */
public class FtueAction {

    private final boolean backward;
    private final SHRFTUEActionType type;

    public FtueAction(boolean backward, SHRFTUEActionType type) {
        this.backward = backward;
        this.type = type;
    }

    public boolean isBackward() {
        return backward;
    }

    public SHRFTUEActionType getType() {
        return type;
    }
}
