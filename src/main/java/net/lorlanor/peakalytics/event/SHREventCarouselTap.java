/*
 * Records a tap on a carousel item as an event for the Snowplow, Apptimize and Firebase
 * interfaces, carrying the item id and position fixed at construction. Apptimize receives only the
 * shared name. The Snowplow and Firebase getters each build a new map with the same two entries.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * On click on a carousel
 */
public final class SHREventCarouselTap implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String item_id;

    /**
     * Position as supplied by the caller; no range check is made here.
     */
    private int item_position;

    public SHREventCarouselTap(String pItem_id, int pItem_position) {
        item_id = pItem_id;
        item_position = pItem_position;
    }

    @Override
    public String getApptimizeName() {
        return "pk_carousel_tap";
    }

    @Override
    public String getFirebaseName() {
        return "pk_carousel_tap";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        // The position is boxed to Integer, so item b at position 2 yields item_position=2 and
        // item_id=b. HashMap keeps no order, so the order of the puts does not matter.
        properties.put("item_position", item_position);
        properties.put("item_id", item_id);

        return properties;
    }

    @Override
    public String getName() {
        return "pk_carousel_tap";
    }

    @Override
    public String getSnowplowName() {
        return "pk_carousel_tap";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();

        properties.put("item_position", item_position);
        properties.put("item_id", item_id);

        return properties;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
