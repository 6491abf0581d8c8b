/*
 * Names one property-free event for three sinks at once: Snowplow, Apptimize and Firebase each get
 * the same pk_insights_overtime literal, and the constructor takes no arguments because no state
 * is kept.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventInsightsOverTime implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    public SHREventInsightsOverTime() {

    }

    @Override
    public String getName() {
        return "pk_insights_overtime";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "pk_insights_overtime";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Returns null, not an empty map, so any caller reading these properties has to handle
        // null; getFirebaseProperties below does the same.
        return null;
    }

    @Override
    public String getApptimizeName() {
        return "pk_insights_overtime";
    }

    @Override
    public String getFirebaseName() {
        return "pk_insights_overtime";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        return null;
    }
}
