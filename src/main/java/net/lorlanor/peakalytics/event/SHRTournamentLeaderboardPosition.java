/*
 * Reports a tournament leaderboard position to Snowplow, Apptimize and Firebase under one fixed
 * name; this class has no Appboy getter. The position and the optional event id are set in the
 * constructor and copied into a fresh map by each of the two property getters.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRTournamentLeaderboardPosition
        implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IFirebaseAnalyticsEvent {

    private int position;
    private String event_id;

    public SHRTournamentLeaderboardPosition(int position,
                                            String event_id) {
        this.position = position;
        this.event_id = event_id;
    }

    @Override
    public String getApptimizeName() {
        return "pk_tournament_leaderboard_position";
    }

    @Override
    public String getFirebaseName() {
        return "pk_tournament_leaderboard_position";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> m = new HashMap<>();

        // When event_id is null its key is omitted, so the map can hold just one entry,
        // "position". position is an int and is always present, boxed to Integer, with no range
        // check.
        if(event_id != null) {
            m.put("event_id", event_id);
        }
        m.put("position", position);

        return m;
    }

    @Override
    public String getName() {
        return "pk_tournament_leaderboard_position";
    }

    @Override
    public String getSnowplowName() {
        return "pk_tournament_leaderboard_position";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> m = new HashMap<>();

        if(event_id != null) {
            m.put("event_id", event_id);
        }
        m.put("position", position);

        return m;
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
