/*
 * A new-user-created event with no fields, exposed through the Snowplow, Firebase and Appsflyer
 * interfaces, each of which gets the same name.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppsflyerAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventNewUserCreated implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent, IAppsflyerAnalyticsEvent {

    public String getAppsflyerName() {
        return "pk_new_user_created";
    }

    /**
     * All three property getters return null, so no map is built for this event. It does not
     * implement the Apptimize interface, unlike the login and logout events.
     */
    public Map<String, Object> getAppsflyerProperties() {
        return null;
    }

    public String getFirebaseName() {
        return "pk_new_user_created";
    }

    public Map<String, Object> getFirebaseProperties() {
        return null;
    }

    public String getName() {
        return "pk_new_user_created";
    }

    public String getSnowplowName() {
        return "pk_new_user_created";
    }

    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    public String getVersion() {
        return "1-0-0";
    }
}
