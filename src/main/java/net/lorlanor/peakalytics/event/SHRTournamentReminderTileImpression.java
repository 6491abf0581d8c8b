/*
 * Describes one tournament reminder tile impression as an analytics event for three sinks:
 * ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent and IFirebaseAnalyticsEvent. The constructor
 * captures page_id and event_id. Every name getter returns the same constant, and the two property
 * getters build identical maps from those two fields.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class SHRTournamentReminderTileImpression implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
        IFirebaseAnalyticsEvent {

    private int page_id;
    private String event_id;

    /**
     * Fields are set only here, and event_id may be null, in which case both property maps leave
     * out that key.
     */
    public SHRTournamentReminderTileImpression(int page_id, String event_id) {
        this.page_id = page_id;
        this.event_id = event_id;
    }

    @Override
    public String getApptimizeName() {
        return "pk_tournament_reminder_tile_impression";
    }

    @Override
    public String getFirebaseName() {
        return "pk_tournament_reminder_tile_impression";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // A new HashMap is built on each call, so each caller gets its own map; page_id is
        // autoboxed, so 4 is stored as Integer 4.
        final Map<String, Object> properties = new HashMap<>();
        properties.put("page_id", page_id);
        if (event_id != null) {
            properties.put("event_id", event_id);
        }
        return properties;
    }
    
    @Override
    public String getName() {
        return "pk_tournament_reminder_tile_impression";
    }

    @Override
    public String getSnowplowName() {
        return "pk_tournament_reminder_tile_impression";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        final Map<String, Object> properties = new HashMap<>();
        properties.put("page_id", page_id);
        if (event_id != null) {
            properties.put("event_id", event_id);
        }
        return properties;
    }
    
    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
