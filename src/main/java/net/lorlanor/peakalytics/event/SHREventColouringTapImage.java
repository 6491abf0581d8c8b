/*
 * Records a click on an image in the colouring feature as a Snowplow-only event. The image string
 * fixed at construction goes into a new map on each properties call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * On click on an image in the coloring feature
 */
public final class SHREventColouringTapImage implements ISnowplowAnalyticsEvent {

    private String image;

    public SHREventColouringTapImage(String pImage) {
        image = pImage;
    }

    @Override
    public String getName() {
        return "pk_col_tap_image";
    }

    @Override
    public String getSnowplowName() {
        return "pk_col_tap_image";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        // The one entry holds the image as given, null included.
        properties.put("image", image);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
