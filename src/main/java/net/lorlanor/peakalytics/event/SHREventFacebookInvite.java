/*
 * Describes the "pk_facebook_invite" event for Snowplow, Apptimize and Firebase. It holds no
 * state, so every instance is interchangeable and each channel gets the same name.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventFacebookInvite implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    @Override
    public String getApptimizeName() {
        return "pk_facebook_invite";
    }

    @Override
    public String getFirebaseName() {
        return "pk_facebook_invite";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Both property methods return null instead of an empty map, so no payload accompanies
        // this event.
        return null;
    }

    @Override
    public String getName() {
        return "pk_facebook_invite";
    }

    @Override
    public String getSnowplowName() {
        return "pk_facebook_invite";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

}
