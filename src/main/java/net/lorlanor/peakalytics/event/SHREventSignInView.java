/*
 * Describes the pk_view_signin event for Snowplow, Apptimize and Firebase, with one property taken
 * from an SHRSignInSource. The Firebase and Snowplow methods each build a new single-entry map
 * from the enum's value field, and Apptimize gets only the event name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRSignInSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSignInView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    private SHRSignInSource source;

    public SHREventSignInView(SHRSignInSource source) {
        this.source = source;
    }


    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<>();
        // Reads source.value at call time, so a null source passes the constructor and throws
        // NullPointerException only here, when properties are first requested.
        map.put("source", this.source.value);
        return map;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("source", this.source.value);
        return map;
    }

    @Override
    public String getName() {
        return "pk_view_signin";
    }

    @Override
    public String getApptimizeName() {
        return "pk_view_signin";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_signin";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_signin";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
