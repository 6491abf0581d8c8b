/*
 * Models the pk_disable_social event for Snowplow, Appboy and Firebase. It holds no state, and
 * every name getter returns the same literal. Each of the three property getters returns null, so
 * only the name and the version 1-0-0 describe the event.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppboyAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventDisableSocial  implements ISnowplowAnalyticsEvent, IAppboyAnalyticsEvent, IFirebaseAnalyticsEvent {

    @Override
    public String getAppboyName() {
        return "pk_disable_social";
    }

    @Override
    public Map<String, String> getAppboyProperties() {
        // The Appboy getter is typed Map<String, String>, unlike the Object-valued maps of the
        // other services, though here it returns no map at all.
        return null;
    }

    @Override
    public String getFirebaseName() {
        return "pk_disable_social";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        return null;
    }

    @Override
    public String getName() {
        return "pk_disable_social";
    }

    @Override
    public String getSnowplowName() {
        return "pk_disable_social";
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
