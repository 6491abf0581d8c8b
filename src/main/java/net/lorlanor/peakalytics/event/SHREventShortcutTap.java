/*
 * Describes the pk_shortcut_tap event, sent only through the Snowplow interface, whose one
 * property is the type string given to the constructor. Each call to getSnowplowProperties returns
 * a new map with that single type key, even when the type is null.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventShortcutTap implements ISnowplowAnalyticsEvent {

    private String type;

    public SHREventShortcutTap(String type) {
        this.type = type;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", this.type);
        return map;
    }

    @Override
    public String getName() {
        return "pk_shortcut_tap";
    }

    @Override
    public String getSnowplowName() {
        return "pk_shortcut_tap";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
