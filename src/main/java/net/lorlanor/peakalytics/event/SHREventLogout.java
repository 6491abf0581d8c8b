/*
 * A logout event with no fields, reported under the same name to Snowplow, Apptimize, Firebase and
 * Amplitude.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventLogout implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {

    public String getAmplitudeName() {
        return "pk_logout";
    }

    /**
     * The Amplitude, Firebase and Snowplow property getters all return null, since the event has
     * no data to attach.
     */
    public Map<String, Object> getAmplitudeProperties() {
        return null;
    }

    public String getApptimizeName() {
        return "pk_logout";
    }

    public String getFirebaseName() {
        return "pk_logout";
    }

    public Map<String, Object> getFirebaseProperties() {
        return null;
    }

    /**
     * getName returns the same constant as the service-specific getters, so the event has the same
     * name whether it is looked up generically or per service.
     */
    public String getName() {
        return "pk_logout";
    }

    public String getSnowplowName() {
        return "pk_logout";
    }

    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    public String getVersion() {
        return "1-0-0";
    }
}
