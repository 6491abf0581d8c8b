/*
 * Marks a pregame view for the Snowplow and Appboy sinks, with no fields and no properties.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class SHRWHUXViewPregame implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent {

    @Override
    public String getAppboyName() {
        // Appboy receives the name without the pk_ prefix used by getName and getSnowplowName.
        return "whux_view_pregame";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // Both property getters return null, not an empty map.
        return null;
    }

    @Override
    public String getName() {
        return "pk_whux_view_pregame";
    }

    @Override
    public String getSnowplowName() {
        return "pk_whux_view_pregame";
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
