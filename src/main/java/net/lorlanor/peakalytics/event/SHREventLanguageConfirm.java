/*
 * Names the event pk_language_confirm for every provider and builds its Firebase and Snowplow
 * properties on demand from the one stored language; Apptimize gets only the name. getVersion
 * reports the schema version alongside.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

/**
 * Sent when a locale is confirmed as the new app language; its language code is put under "language" in the Firebase and
 * Snowplow maps.
 */
public final class SHREventLanguageConfirm implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    /**
     * Stored as given, null included; both property maps read it at call time.
     */
    private String language;

    public SHREventLanguageConfirm(String language) {
        this.language = language;
    }

    public String getApptimizeName() {
        return "pk_language_confirm";
    }

    public String getFirebaseName() {
        return "pk_language_confirm";
    }

    public Map<String, Object> getFirebaseProperties() {
        // A new HashMap on each call, so a caller that edits one map leaves the next call's map
        // and the Snowplow map as they were; HashMap also takes a null language.
        Map<String, Object> object = new HashMap<>();
        object.put("language", language);
        return object;
    }

    public String getName() {
        return "pk_language_confirm";
    }

    public String getSnowplowName() {
        return "pk_language_confirm";
    }

    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> object = new HashMap<>();
        object.put("language", language);
        return object;
    }

    public String getVersion() {
        return "1-0-0";
    }
}
