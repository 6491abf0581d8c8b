/*
 * Records completion of a colouring image as a Snowplow-only event, carrying the image string and
 * completion rate given at construction. Its version string is 1-0-1 rather than 1-0-0.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * When an image in the coloring feature has been completed
 */
public final class SHREventColouringComplete implements ISnowplowAnalyticsEvent {

    private String image;

    /**
     * A double boxed to Double in the map. No range is enforced, so any value, 0.0 or 1.5 alike,
     * passes through unchanged.
     */
    private double completion_rate;

    public SHREventColouringComplete(String pImage, double pCompletion_rate) {
        image = pImage;
        completion_rate = pCompletion_rate;
    }

    @Override
    public String getName() {
        return "pk_col_complete";
    }

    @Override
    public String getSnowplowName() {
        return "pk_col_complete";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("image", image);
        properties.put("completion_rate", completion_rate);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
