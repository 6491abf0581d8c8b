/*
 * A logout-tap event with no fields, told apart from the logout event by its name pk_tap_logout,
 * and reported to Snowplow, Apptimize and Firebase.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventLogoutTap implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    public String getApptimizeName() {
        return "pk_tap_logout";
    }

    public String getFirebaseName() {
        return "pk_tap_logout";
    }

    /**
     * Both property getters in this class return null, not an empty map.
     */
    public Map<String, Object> getFirebaseProperties() {
        return null;
    }

    public String getName() {
        return "pk_tap_logout";
    }

    public String getSnowplowName() {
        return "pk_tap_logout";
    }

    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    public String getVersion() {
        return "1-0-0";
    }
}
