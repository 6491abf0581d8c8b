/*
 * Reports a started session as a bare event with no fields. Its name is returned twice and its
 * properties are null.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventUCLStartSession implements ISnowplowAnalyticsEvent
{
    public SHREventUCLStartSession()
    {
    }

    @Override
    public String getName()
    {
        return "ucl_start_session";
    }

    @Override
    public String getSnowplowName() {
        return "ucl_start_session";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Returns null rather than an empty map, matching the complete-session event, so consumers
        // must treat null as "no properties".
        return null;
    }
    
    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
