/*
 * Captures a screen and a button label as an ISnowplowAnalyticsEvent-only event. Its property map
 * has exactly the two keys shown in the example, and each call builds a new map.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRAudClickButton implements ISnowplowAnalyticsEvent {

    /**
     * Example:
     * {
     * "screen": "new_goal_list",
     * "button": "next_button"
     * }
     */

    private String screen;
    private String button;

    public SHRAudClickButton(String screen, String button) {
        this.screen = screen;
        this.button = button;
    }

    @Override
    public String getName() {
        return "pk_aud_click_button";
    }

    @Override
    public String getSnowplowName() {
        return "pk_aud_click_button";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // A null screen or button stays in the map as a null entry rather than being dropped.
        Map<String, Object> props = new HashMap<>();
        props.put("screen", screen);
        props.put("button", button);
        return props;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

}
