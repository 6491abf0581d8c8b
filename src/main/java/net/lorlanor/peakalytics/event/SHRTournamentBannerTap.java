/*
 * Records a tap on a tournament banner and exposes it to four analytics interfaces, all under one
 * fixed name. The four fields, set only in the constructor, feed three property getters that each
 * build a new map with the same four keys; the Apptimize side gets a name only. The Firebase and
 * Snowplow maps keep event_phase and pro as boxed Integers. The Appboy map, typed Map<String,
 * String>, turns them into decimal text.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRTournamentBannerTap
        implements
        ISnowplowAnalyticsEvent,
        IApptimizeAnalyticsEvent,
        IAppboyAnalyticsEvent,
        IFirebaseAnalyticsEvent {

    private String event_id;
    private int event_phase;
    private String screen_id;
    private int pro;

    public SHRTournamentBannerTap(String event_id,
                                  int event_phase,
                                  String screen_id,
                                  int pro) {
        this.event_id = event_id;
        this.event_phase = event_phase;
        this.screen_id = screen_id;
        this.pro = pro;
    }

    @Override
    public String getAppboyName() {
        return "pk_tournament_banner_tap";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        Map<String, String> m = new HashMap<>();

        m.put("event_id", event_id);
        // String.valueOf gives the decimal form, so an event_phase of 2 becomes "2" and a pro of 0
        // becomes "0". event_id and screen_id are stored as given, null included.
        m.put("event_phase", String.valueOf(event_phase));
        m.put("screen_id", screen_id);
        m.put("pro", String.valueOf(pro));

        return m;
    }

    @Override
    public String getApptimizeName() {
        return "pk_tournament_banner_tap";
    }

    @Override
    public String getFirebaseName() {
        return "pk_tournament_banner_tap";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> m = new HashMap<>();

        m.put("event_id", event_id);
        m.put("event_phase", event_phase);
        m.put("screen_id", screen_id);
        m.put("pro", pro);

        return m;
    }

    @Override
    public String getName() {
        return "pk_tournament_banner_tap";
    }

    @Override
    public String getSnowplowName() {
        return "pk_tournament_banner_tap";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> m = new HashMap<>();

        m.put("event_id", event_id);
        m.put("event_phase", event_phase);
        m.put("screen_id", screen_id);
        m.put("pro", pro);

        return m;
    }

    @Override
    public String getVersion() {
        // A fixed string, "1-0-1" here, whereas several other event classes return "1-0-0"; each
        // class carries its own value.
        return "1-0-1";
    }
}
