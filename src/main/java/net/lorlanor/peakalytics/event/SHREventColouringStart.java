/*
 * Records the start of the colouring feature from a given source as a Snowplow-only event.
 * Properties are built from the source's value field on each call, and the version string is
 * 1-0-1.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRActivitySource;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * Trigger when coloring feature is started from a given source
 */
public final class SHREventColouringStart implements ISnowplowAnalyticsEvent {

    private SHRActivitySource source;

    public SHREventColouringStart(SHRActivitySource pSource) {
        source = pSource;
    }

    @Override
    public String getName() {
        return "pk_col_start";
    }

    @Override
    public String getSnowplowName() {
        return "pk_col_start";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        // A null source gives an empty map rather than null. Otherwise the single source entry
        // holds whatever the value field of the source contains.
        if (source != null)
            properties.put("source", source.value);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
