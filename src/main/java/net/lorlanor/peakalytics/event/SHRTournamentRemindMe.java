/*
 * Records a remind-me request for a tournament, keyed by one event id. It is reported under one
 * fixed name to four analytics interfaces, the Apptimize one by name only. The id is set once in
 * the constructor, and each of the three property getters builds its own one-entry map from it.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRTournamentRemindMe
        implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IAppboyAnalyticsEvent,
        IFirebaseAnalyticsEvent {

    private String event_id;

    public SHRTournamentRemindMe(String event_id) {
        this.event_id = event_id;
    }

    @Override
    public String getAppboyName() {
        return "pk_tournament_remind_me";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        Map<String, String> m = new HashMap<>();

        // There is no null check, so a null event_id becomes a null value under "event_id", which
        // HashMap accepts.
        m.put("event_id", event_id);

        return m;
    }

    @Override
    public String getApptimizeName() {
        return "pk_tournament_remind_me";
    }

    @Override
    public String getFirebaseName() {
        return "pk_tournament_remind_me";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> m = new HashMap<>();

        // The Firebase and Snowplow maps are typed Map<String, Object>, but here they hold the
        // same String as the Appboy map.
        m.put("event_id", event_id);

        return m;
    }

    @Override
    public String getName() {
        return "pk_tournament_remind_me";
    }

    @Override
    public String getSnowplowName() {
        return "pk_tournament_remind_me";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> m = new HashMap<>();

        m.put("event_id", event_id);

        return m;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
