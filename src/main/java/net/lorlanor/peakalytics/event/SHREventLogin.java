/*
 * A login event that carries a login source and an int retry count and is reported to Snowplow,
 * Apptimize, Firebase and Amplitude under one shared name. Amplitude, Firebase and Snowplow each
 * get their own newly built map with the same two keys, and Apptimize receives only the name. The
 * three builders share no code, so they must be kept in step by hand.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRLoginSource;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventLogin implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {
    private SHRLoginSource source;
    private int retry;
    public SHREventLogin(SHRLoginSource source, int retry) {
        this.source = source;
        this.retry = retry;
    }
    public String getAmplitudeName() {
        return "pk_login";
    }
    public Map<String, Object> getAmplitudeProperties() {
        Map<String, Object> props = new HashMap<>();
        // source.value is read each time a map is built, so a null source makes every property
        // getter throw NullPointerException. retry is boxed as given, with no range check.
        props.put("source", this.source.value);
        props.put("retry", this.retry);
        return props;
    }
    public String getApptimizeName() {
        return "pk_login";
    }
    public String getFirebaseName() {
        return "pk_login";
    }
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("source", this.source.value);
        props.put("retry", this.retry);
        return props;
    }
    public String getName() {
        return "pk_login";
    }
    public String getSnowplowName() {
        return "pk_login";
    }
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("source", this.source.value);
        props.put("retry", this.retry);
        return props;
    }
    public String getVersion() {
        return "1-0-0";
    }
}
