package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;

/**
 * Amplitude-only page view event; the Amplitude name and getName return the same string.
 */
public final class SHREventPageView implements IAmplitudeAnalyticsEvent {
    private String item_type;
    private String item_name;


    /**
     * Page View Event
     * @param item_type Content type for the page.
     * <br> Key: {@code item_type}
     * @param item_name Content name for the page.
     * <br> Key: {@code item_name}
     */


    public SHREventPageView(String item_type, String item_name) {
        this.item_type = item_type;
        this.item_name = item_name;
    }

    @Override
    public String getAmplitudeName() {
        return "page_view";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // A new map is built on each call. Null constructor arguments are stored as null values,
        // since HashMap accepts them.
        Map<String, Object> propertiesList = new HashMap<>();
        propertiesList.put("item_type", item_type);
        propertiesList.put("item_name", item_name);
        return propertiesList;
    }

    @Override
    public String getName() {
        return "page_view";
    }
}
