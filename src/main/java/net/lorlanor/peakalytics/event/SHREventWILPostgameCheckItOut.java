/*
 * Describes a parameterless Snowplow event whose name, unlike most siblings, carries no "pk_"
 * prefix. It has no properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWILPostgameCheckItOut implements ISnowplowAnalyticsEvent {

    @Override
    public String getName() {
        return "wil_postgame_check_it_out";
    }

    @Override
    public String getSnowplowName() {
        return "wil_postgame_check_it_out";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Null indicates the event has no properties.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
