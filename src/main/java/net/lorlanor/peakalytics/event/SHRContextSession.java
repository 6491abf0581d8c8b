/*
 * Carries an optional session id and app version into an event exposed by name through
 * ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent and IFirebaseAnalyticsEvent. The two property
 * getters apply the same null filtering, so their maps always hold the same entries, and
 * IApptimizeAnalyticsEvent supplies only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHRContextSession implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
        IFirebaseAnalyticsEvent {

    // Optional; left out of the properties when null
    private String session_id;
    // Optional; left out of the properties when null
    private String app_version;

    public SHRContextSession(String session_id, String app_version) {
        this.session_id = session_id;
        this.app_version = app_version;
    }

    @Override
    public String getApptimizeName() {
        return "pk_session_context";
    }

    @Override
    public String getFirebaseName() {
        return "pk_session_context";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Keys appear only for non-null fields. With both fields set the map has two entries, with
        // only session_id set it has one, and with both null the result is an empty map rather
        // than null.
        Map<String, Object> props = new HashMap<>();
        if (app_version != null) {
            props.put("app_version", app_version);
        }
        if (session_id != null) {
            props.put("session_id", session_id);
        }
        return props;
    }

    @Override
    public String getName() {
        return "pk_session_context";
    }

    @Override
    public String getSnowplowName() {
        return "pk_session_context";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Applies the same filtering as getFirebaseProperties. Only null is tested, so an empty
        // string is still put into the map.
        Map<String, Object> props = new HashMap<>();
        if (app_version != null) {
            props.put("app_version", app_version);
        }
        if (session_id != null) {
            props.put("session_id", session_id);
        }
        return props;
    }

    @Override
    public String getVersion() {
        return "1-0-1";
    }

}
