/*
 * Builds the "pk_facebook_connect" event for Snowplow, Apptimize and Firebase from a source enum
 * and two ints. Firebase and Snowplow each get a new map with the keys new_user, source and
 * friends_permission. Apptimize gets only the name.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRFacebookConnectSource;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventFacebookConnect implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    private SHRFacebookConnectSource source;
    /**
     * new_user and friends_permission are plain ints passed through without range checks and boxed
     * to Integer in the maps.
     */
    private int new_user;
    private int friends_permission;

    public SHREventFacebookConnect(SHRFacebookConnectSource source, int new_user, int friends_permission) {
        this.source = source;
        this.new_user = new_user;
        this.friends_permission = friends_permission;
    }

    @Override
    public String getApptimizeName() {
        return "pk_facebook_connect";
    }

    @Override
    public String getFirebaseName() {
        return "pk_facebook_connect";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> object = new HashMap<>();

        object.put("new_user", new_user);
        // source.value is read on each property call, so a null source throws NullPointerException
        // here, not in the constructor. The map holds the enum's value field, not the enum
        // constant itself.
        object.put("source", source.value);
        object.put("friends_permission", friends_permission);
        return object;
    }

    @Override
    public String getName() {
        return "pk_facebook_connect";
    }

    @Override
    public String getSnowplowName() {
        return "pk_facebook_connect";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> object = new HashMap<>();

        object.put("new_user", new_user);
        object.put("source", source.value);
        object.put("friends_permission", friends_permission);
        return object;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

}
