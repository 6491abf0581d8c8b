/*
 * Records a click on a locked image in the colouring feature as a Snowplow-only event. The image
 * string fixed at construction goes into a fresh map on every call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * A locked image in the coloring feature is clicked
 */
public final class SHREventColouringLockedImage implements ISnowplowAnalyticsEvent {

    private String image;

    public SHREventColouringLockedImage(String pImage) {
        image = pImage;
    }

    @Override
    public String getName() {
        return "pk_col_locked_image";
    }

    @Override
    public String getSnowplowName() {
        return "pk_col_locked_image";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        // The single image entry may hold null if the constructor received null.
        properties.put("image", image);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
