/*
 * Carries the final tournament position and an optional event id as one reward-collection event
 * for four sinks. Each name getter returns the same constant, and the three property getters read
 * the same two fields. The Appboy map holds string values, while the Firebase and Snowplow maps
 * hold the position as a boxed Integer.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class SHRTournamentResultsCollectReward implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
        IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent {
    private int final_position;
    private String event_id;

    public SHRTournamentResultsCollectReward(int final_position, String event_id) {
        this.final_position = final_position;
        this.event_id = event_id;
    }

    @Override
    public String getAppboyName() {
        return "pk_tournament_results_collect_reward";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // Appboy properties are typed Map<String, String>, so the int is converted with
        // String.valueOf below; a final_position of 3 is stored as the text "3".
        final Map<String, String> properties = new HashMap<>();
        // A null event_id is skipped rather than stored, so the key is either absent or maps to a
        // non-null value.
        if (event_id != null) {
            properties.put("event_id", event_id);
        }

        properties.put("final_position", String.valueOf(final_position));
        return properties;
    }

    @Override
    public String getApptimizeName() {
        return "pk_tournament_results_collect_reward";
    }

    @Override
    public String getFirebaseName() {
        return "pk_tournament_results_collect_reward";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Same keys as the Appboy map, but final_position stays numeric; HashMap keeps no
        // insertion order, so putting event_id first has no effect on the result.
        final Map<String, Object> properties = new HashMap<>();
        if (event_id != null) {
            properties.put("event_id", event_id);
        }
        properties.put("final_position", final_position);
        return properties;
    }

    @Override
    public String getName() {
        return "pk_tournament_results_collect_reward";
    }

    @Override
    public String getSnowplowName() {
        return "pk_tournament_results_collect_reward";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        final Map<String, Object> properties = new HashMap<>();
        if (event_id != null) {
            properties.put("event_id", event_id);
        }
        properties.put("final_position", final_position);
        return properties;
    }
    
    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
