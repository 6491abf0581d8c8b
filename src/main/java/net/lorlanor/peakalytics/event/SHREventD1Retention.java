/*
 * Models the pk_d1_retention event, implementing the Snowplow, Firebase and AppsFlyer interfaces
 * and reporting the same literal name to each. It holds no state, and all three property getters
 * return null, so the event carries only its name and the version 1-0-0.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAppsflyerAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventD1Retention implements ISnowplowAnalyticsEvent, IFirebaseAnalyticsEvent, IAppsflyerAnalyticsEvent {

    @Override
    public String getAppsflyerName() {
        return "pk_d1_retention";
    }

    @Override
    public Map<String, Object> getAppsflyerProperties() {
        return null;
    }

    @Override
    public String getFirebaseName() {
        return "pk_d1_retention";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        return null;
    }

    @Override
    public String getName() {
        // getName matches the three service-specific names; changing one without the others makes
        // them diverge.
        return "pk_d1_retention";
    }

    @Override
    public String getSnowplowName() {
        return "pk_d1_retention";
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
