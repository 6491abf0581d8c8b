/*
 * Describes a parameterless Snowplow event named without the "pk_" prefix, and with no properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWILPregameInfo implements ISnowplowAnalyticsEvent {

    @Override
    public String getName() {
        return "wil_pregame_info";
    }

    @Override
    public String getSnowplowName() {
        return "wil_pregame_info";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Null indicates no properties.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
