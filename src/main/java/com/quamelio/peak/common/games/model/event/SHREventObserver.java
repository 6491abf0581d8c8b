/*
 * Callback contract for SHREventDispatcher: notify receives each dispatched event, its sender and
 * its extra data.
 */
package com.quamelio.peak.common.games.model.event;

import java.util.Map;

public interface SHREventObserver
{
    void notify(String event, Object fromSender, Map<String, Object> extraData);

    void registerToEvents();
}
