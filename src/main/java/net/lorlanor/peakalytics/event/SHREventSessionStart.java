/*
 * Describes the pk_session_start event for Snowplow, Apptimize, Firebase and Appsflyer, carrying
 * one int field, pro. The Appsflyer, Firebase and Snowplow property methods each build a fresh
 * single-entry map from that field, and the four channel names match getName. Its version string,
 * 1-0-1, differs from the 1-0-0 that most other events here return.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppsflyerAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSessionStart implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAppsflyerAnalyticsEvent {

    private int pro;

    public SHREventSessionStart(int pro) {
        this.pro = pro;
    }

    @Override
    public Map<String, Object> getAppsflyerProperties() {
        Map<String, Object> map = new HashMap<>();
        // The int is boxed to an Integer, so a pro of 1 yields the map {pro=1} with a numeric
        // value, not the text "1".
        map.put("pro", this.pro);
        return map;
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("pro", this.pro);
        return map;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("pro", this.pro);
        return map;
    }

    @Override
    public String getName() {
        return "pk_session_start";
    }

    @Override
    public String getAppsflyerName() {
        return "pk_session_start";
    }

    @Override
    public String getApptimizeName() {
        return "pk_session_start";
    }

    @Override
    public String getFirebaseName() {
        return "pk_session_start";
    }

    @Override
    public String getSnowplowName() {
        return "pk_session_start";
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }
}
