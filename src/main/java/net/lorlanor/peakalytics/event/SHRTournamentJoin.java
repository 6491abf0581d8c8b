/*
 * Records joining a tournament, with an int pro value and an event id. The data is served under
 * one fixed name to four analytics interfaces, the Apptimize one by name only. Both fields are set
 * only in the constructor and copied into a new map on every property call.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRTournamentJoin
        implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IAppboyAnalyticsEvent,
        IFirebaseAnalyticsEvent {

    private int pro;
    private String event_id;

    public SHRTournamentJoin(int pro,
                             String event_id) {
        this.pro = pro;
        this.event_id = event_id;
    }

    @Override
    public String getAppboyName() {
        return "pk_tournament_join";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        Map<String, String> m = new HashMap<>();

        // Unlike the game-complete event, event_id is not null-checked here, so a null id is
        // stored as a null value under "event_id". pro becomes text through String.valueOf, so 1
        // gives "1".
        m.put("event_id", event_id);
        m.put("pro", String.valueOf(pro));

        return m;
    }

    @Override
    public String getApptimizeName() {
        return "pk_tournament_join";
    }

    @Override
    public String getFirebaseName() {
        return "pk_tournament_join";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> m = new HashMap<>();

        m.put("event_id", event_id);
        // pro stays an int, boxed to Integer, in the Firebase and Snowplow maps.
        m.put("pro", pro);

        return m;
    }

    @Override
    public String getName() {
        return "pk_tournament_join";
    }

    @Override
    public String getSnowplowName() {
        return "pk_tournament_join";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> m = new HashMap<>();

        m.put("event_id", event_id);
        m.put("pro", pro);

        return m;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
