/*
 * Wraps a single screen id for the invite-friends tap event and reports it through the Snowplow,
 * Apptimize and Firebase interfaces under one shared name. Each property getter builds a new
 * HashMap, so a caller can modify the returned map without affecting the event or later calls.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventInviteFriendsTap implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {
    private String screen_id;
    public SHREventInviteFriendsTap(String screen_id) {
        this.screen_id = screen_id;
    }
    public String getApptimizeName() {
        return "pk_invite_friends_tap";
    }
    public String getFirebaseName() {
        return "pk_invite_friends_tap";
    }
    public Map<String, Object> getFirebaseProperties() {
        Map<String, Object> props = new HashMap<>();
        // The key is stored even when screen_id is null, because HashMap accepts null values.
        props.put("screen_id", this.screen_id);
        return props;
    }
    public String getName() {
        return "pk_invite_friends_tap";
    }
    public String getSnowplowName() {
        return "pk_invite_friends_tap";
    }
    public Map<String, Object> getSnowplowProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("screen_id", this.screen_id);
        return props;
    }
    public String getVersion() {
        return "1-0-0";
    }
}
