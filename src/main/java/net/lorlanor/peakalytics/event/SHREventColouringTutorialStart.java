/*
 * Records the start of the colouring tutorial as a Snowplow-only event with no fields, so every
 * instance is identical.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * Triggered when the tutorial starts in the coloring feature
 */
public final class SHREventColouringTutorialStart implements ISnowplowAnalyticsEvent {

    @Override
    public String getName() {
        return "pk_col_tutorial_start";
    }

    @Override
    public String getSnowplowName() {
        return "pk_col_tutorial_start";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Returns null, not an empty map.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
