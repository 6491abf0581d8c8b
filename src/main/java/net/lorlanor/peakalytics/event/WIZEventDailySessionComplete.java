/*
 * Marks a completed daily session for the Snowplow and Amplitude sinks; there are no fields, and
 * every name getter returns the same constant.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class WIZEventDailySessionComplete implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent {

    @Override
    public String getAmplitudeName() {
        return "wiz_daily_session_complete";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Returns null, not an empty map, for both Amplitude and Snowplow properties, because the
        // event has no payload.
        return null;
    }

    @Override
    public String getName() {
        return "wiz_daily_session_complete";
    }

    @Override
    public String getSnowplowName() {
        return "wiz_daily_session_complete";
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
