package com.quamelio.peak.game.core.model.event;

import java.util.Map;

public interface SHREventObserver {
    /**
     * Invoked by SHREventDispatcher.sendEvent per subscription; obj is the sender, userData may be
     * null.
     */
    void notify(String eventID, Object obj, Map<String, Object> userData);
    void registerToEvents();
}
