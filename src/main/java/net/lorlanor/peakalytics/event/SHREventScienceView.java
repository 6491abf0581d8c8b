/*
 * Describes the pk_view_science event for Snowplow, Apptimize, Firebase and Amplitude, with no
 * fields and only the default constructor. Every name method returns the same string, and the
 * three property methods return null instead of a map, so the event carries only a name and a
 * version.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IAmplitudeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventScienceView implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent, IAmplitudeAnalyticsEvent {


    @Override
    public Map<String, Object> getAmplitudeProperties() {
        // Null, not an empty map: code reading this result gets no map to iterate.
        return null;
    }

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
        return "pk_view_science";
    }

    @Override
    public String getAmplitudeName() {
        return "pk_view_science";
    }

    @Override
    public String getApptimizeName() {
        return "pk_view_science";
    }

    @Override
    public String getFirebaseName() {
        return "pk_view_science";
    }

    @Override
    public String getSnowplowName() {
        return "pk_view_science";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }
}
