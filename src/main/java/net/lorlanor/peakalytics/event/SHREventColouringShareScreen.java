/*
 * Records reaching the image sharing screen as a Snowplow-only event. Its name is
 * pk_col_sharing_screen, and a fresh map holds the image string fixed at construction.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * On reaching the image sharing screen
 */
public final class SHREventColouringShareScreen implements ISnowplowAnalyticsEvent {

    private String image;

    public SHREventColouringShareScreen(String pImage) {
        image = pImage;
    }

    @Override
    public String getName() {
        return "pk_col_sharing_screen";
    }

    @Override
    public String getSnowplowName() {
        return "pk_col_sharing_screen";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        // The image string is passed through as given, including null.
        properties.put("image", image);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
