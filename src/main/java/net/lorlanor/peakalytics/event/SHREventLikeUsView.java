/*
 * A like-us view event that carries a rate-us source and an int day and is sent under one name to
 * Snowplow, Apptimize and Firebase. The Firebase and Snowplow getters produce equal two-entry
 * maps. getVersion returns a different constant from most of the events in this package.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRRateUsSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventLikeUsView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {
    private SHRRateUsSource source;
    private int day;
    public SHREventLikeUsView(SHRRateUsSource source, int day) {
        this.source = source;
        this.day = day;
    }
    public String getApptimizeName() {
        return "pk_likeus_view";
    }
    public String getFirebaseName() {
        return "pk_likeus_view";
    }
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> props = new HashMap<>();
        // Only source.value is stored, so a null source throws NullPointerException when either
        // property getter runs, not at construction. The day is boxed as given.
        props.put("source", this.source.value);
        props.put("day", this.day);
        return props;
    }
    public String getName() {
        return "pk_likeus_view";
    }
    public String getSnowplowName() {
        return "pk_likeus_view";
    }
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("source", this.source.value);
        props.put("day", this.day);
        return props;
    }
    public String getVersion() {
        return "1-0-1";
    }
}
