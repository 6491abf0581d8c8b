/*
 * Describes a tournament-results view event sent to Snowplow, Apptimize, Appboy and Firebase. It
 * holds an optional event identifier and the final position. Snowplow and Firebase get
 * Object-valued maps with the position as an Integer. Appboy requires String values, so the
 * position is converted with String.valueOf. Every map builder omits event_id when it is null.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventViewTournamentResults implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent {

    private String event_id;
    /**
     * A primitive int, so it is always present in every property map and defaults to nothing other
     * than what the caller passes.
     */
    private int final_position;

    public SHREventViewTournamentResults(String event_id, int final_position) {
        this.event_id = event_id;
        this.final_position = final_position;
    }

    @Override
    public String getName() {
        return "pk_view_tournament_results";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_tournament_results";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> properties = new HashMap<>();
        // A null event_id drops the key entirely; for example, event_id null and final_position 3
        // give {final_position=3}.
        if (event_id != null) {
            properties.put("event_id", event_id);
        }
        properties.put("final_position", final_position);
        return properties;
    }

    @Override
    public String getVersion() {
        // Differs from the "1-0-0" used by most sibling events.
        return "1-0-2";
    }

    @Override
    public String getApptimizeName() {
        return "pk_view_tournament_results";
    }

    @Override
    public String getAppboyName() {
        return "pk_view_tournament_results";
    }

    /**
     * Appboy properties are typed String to String, so every value must be text.
     */
    @Override
    public Map<String, String> getAppboyProperties() {
        Map<String, String> properties = new HashMap<>();
        if (event_id != null) {
            properties.put("event_id", event_id);
        }
        // For final_position 3 this stores "3", whereas the Snowplow and Firebase maps hold the
        // Integer 3.
        properties.put("final_position", String.valueOf(final_position));
        return properties;
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_tournament_results";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> properties = new HashMap<>();
        // Same null rule as the Snowplow map, keeping the two destinations' key sets aligned.
        if (event_id != null) {
            properties.put("event_id", event_id);
        }
        properties.put("final_position", final_position);
        return properties;
    }
}
