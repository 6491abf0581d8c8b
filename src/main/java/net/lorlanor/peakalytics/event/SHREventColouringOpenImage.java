/*
 * Records that an image is ready to be coloured, as a Snowplow-only event whose new property map
 * holds the image string passed at construction.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * When an image is ready to be colored
 */
public final class SHREventColouringOpenImage implements ISnowplowAnalyticsEvent {

    private String image;

    public SHREventColouringOpenImage(String pImage) {
        image = pImage;
    }

    @Override
    public String getName() {
        return "pk_col_open_image";
    }

    @Override
    public String getSnowplowName() {
        return "pk_col_open_image";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        // Null is stored as a value if the constructor received it.
        properties.put("image", image);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
