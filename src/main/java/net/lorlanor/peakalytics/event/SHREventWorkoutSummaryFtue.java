/*
 * Builds a first-time workout-summary event that carries no properties. It has no fields and
 * reports one event name through three contracts. Both property getters return null rather than an
 * empty map.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutSummaryFtue implements ISnowplowAnalyticsEvent,
            IApptimizeAnalyticsEvent,
            IFirebaseAnalyticsEvent {
    public SHREventWorkoutSummaryFtue() {
    }
    @Override
    public String getApptimizeName() { return "pk_workout_summary_ftue"; }
    @Override
    public String getFirebaseName() { return "pk_workout_summary_ftue"; }
    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Returns null, not an empty map, so callers of getFirebaseProperties must handle a null
        // result for this event.
        return null;
    }
    @Override
    public String getName() { return "pk_workout_summary_ftue"; }
    @Override
    public String getSnowplowName() { return "pk_workout_summary_ftue"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        // The getSnowplowProperties path gives the same null result.
        return null;
    }

    @Override
    public String getVersion() { return "1-0-0"; }
}
