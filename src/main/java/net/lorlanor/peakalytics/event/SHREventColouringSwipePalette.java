/*
 * Records a swipe from one palette to another as a Snowplow-only event, carrying the image and
 * palette strings passed at construction. Both are copied into a new map on each call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * On swipe from one palette to a different
 */
public final class SHREventColouringSwipePalette implements ISnowplowAnalyticsEvent {

    private String image;

    private String palette;

    public SHREventColouringSwipePalette(String pImage, String pPalette) {
        image = pImage;
        palette = pPalette;
    }

    @Override
    public String getName() {
        return "pk_col_swipe_palette";
    }

    @Override
    public String getSnowplowName() {
        return "pk_col_swipe_palette";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        // Two entries in every map. A null image or palette is kept as a null value, not dropped.
        properties.put("image", image);
        properties.put("palette", palette);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
