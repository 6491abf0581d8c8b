/*
 * Records what happened to a push notification, identified by an action enum. It is sent to
 * Snowplow, Firebase, Amplitude and Apptimize under the one name "pk_pushnotif_action". Apptimize
 * receives only the name. The other three each build a separate one-entry map holding the enum's
 * value under "action". The constructor stores the enum without checking it, so a null action
 * fails only when a map is built.
 */
package net.lorlanor.peakalytics.event;

import java.util.HashMap;
import java.util.Map;

import net.lorlanor.peakalytics.enums.SHRPushNotifAction;
import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventPushNotifAction implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent,
        IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {
    private SHRPushNotifAction action;

    /**
     * Push Notification Action Event
     * @param action action state of the push notif
     */
    public SHREventPushNotifAction(SHRPushNotifAction action) {
        super();
        this.action = action;
    }

    @Override
    public String getAmplitudeName() {
        return "pk_pushnotif_action";
    }

    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Builds a new map on each call with action.value as an Object. A null action throws
        // NullPointerException at this point.
        Map<String, Object> list = new HashMap<>();
        list.put("action", action.value);
        return list;
    }

    @Override
    public String getApptimizeName() {
        return "pk_pushnotif_action";
    }

    @Override
    public String getFirebaseName() {
        return "pk_pushnotif_action";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Has the same contents as the Amplitude map but is built independently, so editing one
        // does not change the other.
        Map<String, Object> list = new HashMap<>();
        list.put("action", action.value);
        return list;
    }

    @Override
    public String getName() {
        return "pk_pushnotif_action";
    }

    @Override
    public String getSnowplowName() {
        return "pk_pushnotif_action";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // This is the third copy of the same single entry, so Snowplow receives the same "action"
        // value as the other platforms.
        Map<String, Object> list = new HashMap<>();
        list.put("action", action.value);
        return list;
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
