/*
 * Describes a parameterless Snowplow event whose name lacks the "pk_" prefix; it returns only
 * constants.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWILPostgameWantMore implements ISnowplowAnalyticsEvent {

    @Override
    public String getName() {
        return "wil_postgame_want_more";
    }

    @Override
    public String getSnowplowName() {
        return "wil_postgame_want_more";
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
