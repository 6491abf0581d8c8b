/*
 * Records a tap on cancellation as a Snowplow and Firebase event without fields. Every instance is
 * identical, with getName equal to both platform names.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * On tap on cancellation
 */
public final class SHREventCancellationTap implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    @Override
    public String getFirebaseName() {
        return "pk_cancellation_tap";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Returns null instead of an empty map; the Snowplow getter below behaves the same way.
        return null;
    }

    @Override
    public String getName() {
        return "pk_cancellation_tap";
    }

    @Override
    public String getSnowplowName() {
        return "pk_cancellation_tap";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
