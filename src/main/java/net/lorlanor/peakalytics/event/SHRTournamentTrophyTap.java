/*
 * Reports a trophy tap for the Snowplow sink only, holding a trophy_id and an optional event_id.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

final public class SHRTournamentTrophyTap implements ISnowplowAnalyticsEvent {
    private int trophy_id;
    private String event_id;

    public SHRTournamentTrophyTap(int trophy_id, String event_id) {
        this.trophy_id = trophy_id;
        this.event_id = event_id;
    }

    @Override
    public String getName() {
        return "pk_tournament_trophy_tap";
    }

    @Override
    public String getSnowplowName() {
        return "pk_tournament_trophy_tap";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Built fresh on each call; event_id is added only when non-null, while trophy_id is
        // always present as a boxed Integer, e.g. {trophy_id=7} when event_id is null.
        final Map<String, Object> properties = new HashMap<>();
        if (event_id != null) {
            properties.put("event_id", event_id);
        }

        properties.put("trophy_id", trophy_id);
        return properties;
    }
    
    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
