/*
 * A language-list tap event with no fields, published under one shared name to Snowplow, Apptimize
 * and Firebase.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventLanguageListTap implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    public String getApptimizeName() {
        return "pk_language_tap";
    }

    public String getFirebaseName() {
        return "pk_language_tap";
    }

    /**
     * A caller gets null here rather than an empty map, because the event has no data to attach.
     */
    public Map<String, Object> getFirebaseProperties() {
        return null;
    }

    public String getName() {
        return "pk_language_tap";
    }

    public String getSnowplowName() {
        return "pk_language_tap";
    }

    /**
     * This returns the same null result as the Firebase property getter.
     */
    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    public String getVersion() {
        return "1-0-0";
    }
}
