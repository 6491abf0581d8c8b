/*
 * Names a stateless, property-free event under one literal, pk_insights_percentile, for the
 * Snowplow, Apptimize and Firebase interfaces alike; the empty constructor reflects that nothing
 * is stored.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventInsightsPercentile implements ISnowplowAnalyticsEvent, IApptimizeAnalyticsEvent, IFirebaseAnalyticsEvent {

    public SHREventInsightsPercentile() {

    }

    @Override
    public String getName() {
        return "pk_insights_percentile";
    }

    @Override
    public String getVersion() {
        return "1-0-0";
    }

    @Override
    public String getSnowplowName() {
        return "pk_insights_percentile";
    }

    @Override
    public Map<String, Object> getSnowplowProperties() {
        // null stands for no properties; unlike the events that build a HashMap, callers get null
        // rather than an empty map here and from getFirebaseProperties.
        return null;
    }

    @Override
    public String getApptimizeName() {
        return "pk_insights_percentile";
    }

    @Override
    public String getFirebaseName() {
        return "pk_insights_percentile";
    }

    @Override
    public Map<String, Object> getFirebaseProperties() {
        return null;
    }
}
