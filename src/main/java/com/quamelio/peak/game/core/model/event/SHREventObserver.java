package com.quamelio.peak.game.core.model.event;

import java.util.Map;

public interface SHREventObserver {
    /**
     * Invoked by SHREventDispatcher.sendEvent per subscription, with the sender; userData may be
     * null.
     */
    void notify(String eventID, Object sender, Map<String, Object> userData);
    void registerToEvents();
}
