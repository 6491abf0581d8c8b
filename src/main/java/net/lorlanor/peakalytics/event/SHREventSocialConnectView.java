/*
 * Describes the pk_view_socialconnect event for Snowplow, Apptimize and Firebase, with one
 * property drawn from an SHRSocialConnectSource enum. The Firebase and Snowplow methods each read
 * the enum's value field into a fresh map under the source key, so both channels receive the same
 * entry, and Apptimize receives only the event name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRSocialConnectSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSocialConnectView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    private SHRSocialConnectSource source;

    public SHREventSocialConnectView(SHRSocialConnectSource source) {
        this.source = source;
    }


    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> map = new HashMap<>();
        // source must not be null; the constructor does not check it, so a null source fails here
        // with NullPointerException.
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
        return "pk_view_socialconnect";
    }

    @Override
    public String getApptimizeName() {
        return "pk_view_socialconnect";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_socialconnect";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_socialconnect";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
