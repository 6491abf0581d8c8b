/*
 * Records leaving the colouring page by going back, as a Snowplow-only event carrying the image
 * and completion rate at that moment. The version string is 1-0-1.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * User leaves the coloring page by going back
 */
public final class SHREventColouringTapBack implements ISnowplowAnalyticsEvent {

    private String image;

    /**
     * Boxed to Double in the map with no range check, so a rate of 0.4 is reported as
     * completion_rate=0.4.
     */
    private double completion_rate;

    public SHREventColouringTapBack(String pImage, double pCompletion_rate) {
        image = pImage;
        completion_rate = pCompletion_rate;
    }

    @Override
    public String getName() {
        return "pk_col_tap_back";
    }

    @Override
    public String getSnowplowName() {
        return "pk_col_tap_back";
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
