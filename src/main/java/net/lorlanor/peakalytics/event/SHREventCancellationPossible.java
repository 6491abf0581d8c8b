/*
 * Records that cancelling the subscription has become possible, as a Snowplow and Firebase event
 * with no fields. Every instance reports the same names and version, and getName matches both
 * platform names.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * When cancelling the subscription is possible
 */
public final class SHREventCancellationPossible implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent {

    @Override
    public String getFirebaseName() {
        return "pk_cancellation_possible";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Returns null rather than an empty map, so callers receive no property map at all; the
        // Snowplow getter does the same.
        return null;
    }

    @Override
    public String getName() {
        return "pk_cancellation_possible";
    }

    @Override
    public String getSnowplowName() {
        return "pk_cancellation_possible";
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
