/*
 * The completion flag for one row or column. Every call to setCompleted, even one that leaves the
 * value unchanged, sends the line-status event with this object as sender.
 */
package com.quamelio.peak.games.pix.model;

import com.quamelio.peak.common.games.model.event.SHREventDispatcher;

public class PIXLineStatus {

    private boolean completed;
    private SHREventDispatcher dispatcher;

    public PIXLineStatus(SHREventDispatcher dispatcher) {
        this.completed = false;
        this.dispatcher = dispatcher;
    }

    public boolean isCompleted() {
        return completed;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
        dispatcher.sendEvent(PIXEvents.PIX_EVENT_LINE_STATUS_COMPLETED, this, null);
    }
}
