/*
 * Builds a workout-summary tip-view event with no properties. It has no fields and reports one
 * event name through three contracts. Both property getters return null instead of an empty map.
 */
package net.lorlanor.peakalytics.event;

import java.util.Map;

import net.lorlanor.peakalytics.event.type.IApptimizeAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.IFirebaseAnalyticsEvent;
import net.lorlanor.peakalytics.event.type.ISnowplowAnalyticsEvent;

public final class SHREventWorkoutSummaryTipView implements ISnowplowAnalyticsEvent,
            IApptimizeAnalyticsEvent,
            IFirebaseAnalyticsEvent {
    public SHREventWorkoutSummaryTipView() {
    }
    @Override
    public String getApptimizeName() { return "pk_workout_summary_tip_view"; }
    @Override
    public String getFirebaseName() { return "pk_workout_summary_tip_view"; }
    @Override
    public Map<String, Object> getFirebaseProperties() {
        // Returns null rather than an empty map, so anything reading getFirebaseProperties here
        // must handle null.
        return null;
    }
    @Override
    public String getName() { return "pk_workout_summary_tip_view"; }
    @Override
    public String getSnowplowName() { return "pk_workout_summary_tip_view"; }
    @Override
    public Map<String, Object> getSnowplowProperties() {
        // Returns null for the same reason on the getSnowplowProperties path.
        return null;
    }

    @Override
    public String getVersion() { return "1-0-0"; }
}
