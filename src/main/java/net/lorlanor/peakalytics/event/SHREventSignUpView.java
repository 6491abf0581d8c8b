/*
 * Describes the pk_view_signup event for Snowplow, Apptimize and Firebase. It has no fields, so
 * there is nothing to construct. Both property methods return null rather than a map, which leaves
 * the event defined only by its name, repeated by all four name methods, and its 1-0-0 version.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventSignUpView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {


    @Override
    public Map<String, Object> getFirebaseProperties() {
        return null;
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        return null;
    }

    @Override
    public String getName() {
        return "pk_view_signup";
    }

    @Override
    public String getApptimizeName() {
        return "pk_view_signup";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_signup";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_signup";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
