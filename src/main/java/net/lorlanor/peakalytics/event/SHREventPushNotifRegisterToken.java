/*
 * Marks the registration of a push-notification token for Snowplow, Firebase and Apptimize, all
 * under "pk_pushnotif_register_token". The class has no fields, so neither the token nor any other
 * data is sent. Both property getters return null.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPushNotifRegisterToken implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    public SHREventPushNotifRegisterToken() {
        // empty constructor
    }

    @Override
    public String getApptimizeName() {
        return "pk_pushnotif_register_token";
    }

    @Override
    public String getFirebaseName() {
        return "pk_pushnotif_register_token";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Returns null because no properties go with this event.
        return null;
    }

    @Override
    public String getName() {
        return "pk_pushnotif_register_token";
    }

    @Override
    public String getSnowplowName() {
        return "pk_pushnotif_register_token";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Like the Firebase getter, this returns null instead of an empty map.
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
