/*
 * Holds a single screen string and exposes it, as an ISnowplowAnalyticsEvent, under a fixed event
 * name with a one-key property map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRAudViewScreen implements ISnowplowAnalyticsEvent {

    // String
    private String screen;

    public SHRAudViewScreen(String screen) {
        this.screen = screen;
    }

    @Override
    public String getName() {
        return "pk_aud_view_screen";
    }

    @Override
    public String getSnowplowName() {
        return "pk_aud_view_screen";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // A fresh single-entry map is made on each call, and a null screen yields the key "screen"
        // mapped to null.
        Map<String, Object> props = new HashMap<>();
        props.put("screen", screen);
        return props;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
