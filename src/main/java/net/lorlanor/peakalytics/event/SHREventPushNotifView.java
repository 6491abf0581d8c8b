/*
 * Marks that a push notification was viewed, reported to Snowplow only as "pk_view_pushnotif". The
 * class holds no state and sends no properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPushNotifView implements ISnowplowAnalyticsEvent {

    public SHREventPushNotifView() {
        // empty constructor
    }

    @Override
    public String getName() {
        return "pk_view_pushnotif";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_pushnotif";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Returns null rather than an empty map because the event has no data.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
