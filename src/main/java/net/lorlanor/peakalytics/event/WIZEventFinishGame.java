/*
 * Marks a finished game for the Snowplow and Amplitude sinks; it has no fields, and every name
 * getter returns the same constant.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class WIZEventFinishGame implements ISnowplowAnalyticsEvent, IAmplitudeAnalyticsEvent {

    @Override
    public String getAmplitudeName() {
        return "wiz_finish_game";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Returns null rather than an empty map here and in getSnowplowProperties, because nothing
        // is attached.
        return null;
    }

    @Override
    public String getName() {
        return "wiz_finish_game";
    }

    @Override
    public String getSnowplowName() {
        return "wiz_finish_game";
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
