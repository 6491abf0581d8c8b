/*
 * Records the selection of a category in the colouring feature as a Snowplow-only event. The
 * category string goes into a new map each time properties are requested.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * Triggered when a category in coloring feature is selected
 */
public final class SHREventColouringCategorySelect implements ISnowplowAnalyticsEvent {

    private String category;

    public SHREventColouringCategorySelect(String pCategory) {
        category = pCategory;
    }

    @Override
    public String getName() {
        return "pk_col_category_select";
    }

    @Override
    public String getSnowplowName() {
        return "pk_col_category_select";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        // Stored as given, null included.
        properties.put("category", category);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
