/*
 * Records a scroll through the carousel as an event for the Snowplow, Apptimize and Firebase
 * interfaces, keyed by the item id given at construction. The Apptimize side receives only a name.
 * The Snowplow and Firebase sides each get a new map holding that id under item_id on every call.
 * All four names are the same string.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * The user scrolls through the carousel
 */
public final class SHREventCarouselScroll implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    /**
     * Stored as given. A null id ends up in the maps as a null value, which HashMap accepts.
     */
    private String item_id;

    public SHREventCarouselScroll(String pItem_id) {
        item_id = pItem_id;
    }

    @Override
    public String getApptimizeName() {
        return "pk_carousel_scroll";
    }

    @Override
    public String getFirebaseName() {
        return "pk_carousel_scroll";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("item_id", item_id);

        return properties;
    }

    @Override
    public String getName() {
        return "pk_carousel_scroll";
    }

    @Override
    public String getSnowplowName() {
        return "pk_carousel_scroll";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("item_id", item_id);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
